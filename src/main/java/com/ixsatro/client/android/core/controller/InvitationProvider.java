/*
 * Selectable entry labelled "invitation" that is always enabled and has no id.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Selectable;

class InvitationProvider implements Selectable {
    @Override
    public String getId() {
        // Callers get null as the id.
        return null;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getLabel() {
        return "invitation";
    }

}
