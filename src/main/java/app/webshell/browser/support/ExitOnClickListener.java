package app.webshell.browser.support;

import android.content.DialogInterface;

/**
 * Dialog button handler that ends the whole process with System.exit(0). The stored
 * RegistrationClickListener is never read in onClick.
 */
class ExitOnClickListener implements DialogInterface.OnClickListener {

    final RegistrationClickListener registrationClickListener;

    ExitOnClickListener(RegistrationClickListener registrationClickListener) {
        this.registrationClickListener = registrationClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        System.exit(0);
    }
}
