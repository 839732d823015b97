/*
 * Keeps the latest selection set from SpecAdapter in CommdityDetails.selectedSpecIds, replacing
 * the previous set by reference rather than copying it.
 */
package net.wellarex.app.ui.activities;

import java.util.Set;

import net.wellarex.app.adapter.SpecAdapter;

class SelectedSetCallback implements SpecAdapter.SpecSelectListener {
    private final CommdityDetails details;

    SelectedSetCallback(CommdityDetails details) {
        this.details = details;
    }

    @Override
    public void onSelected(Set<Integer> selectSet) {
        details.selectedSpecIds = selectSet;
    }
}
