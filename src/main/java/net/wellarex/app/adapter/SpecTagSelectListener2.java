/*
 * Forwards a specification row's set of selected tag positions to the owning SpecAdapter's
 * SpecSelectListener, if one is set when the selection changes.
 */
package net.wellarex.app.adapter;

import java.util.Set;

import net.wellarex.app.ui.views.flowlayout.TagFlowLayout;

class SpecTagSelectListener2 implements TagFlowLayout.OnFlowSelectListener {
    final SpecAdapter owner;

    SpecTagSelectListener2(SpecAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(Set<Integer> integers) {
        // The set is passed on as received.
        if (owner.selectListener != null) {
            owner.selectListener.onSelected(integers);
        }
    }
}
