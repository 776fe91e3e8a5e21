package com.app.browser.model;

/**
 * 禁止访问的规则
 */
public class ForbidRule {
}
