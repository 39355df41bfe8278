/*
 * A single no-argument callback that implementers run when notified.
 */
package com.garvovo.expania.commons;

public interface InterfaceDialogClickListener {
    void onClick();
}
