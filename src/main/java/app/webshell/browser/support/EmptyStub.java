/*
 * Package-private class with no fields, methods or constructors declared.
 */
package app.webshell.browser.support;

class EmptyStub {}
