/*
 * Turns a tag click in a specification row into a SpecClickListener call with that value's id,
 * text and spec id.
 */
package net.wellarex.app.adapter;

import android.view.View;

import net.wellarex.app.ui.views.flowlayout.FlowLayout;
import net.wellarex.app.ui.views.flowlayout.TagFlowLayout;

class SpecTagClickListener implements TagFlowLayout.OnTagClickListener {
    final SpecAdapter owner;
    /**
     * Parallel arrays built in SpecAdapter.getView, indexed by tag position.
     */
    final String[] finalIds;
    final String[] finalTags;
    final int[] finalSpecIds;

    SpecTagClickListener(SpecAdapter owner, String[] finalIds, String[] finalTags, int[] finalSpecIds) {
        this.owner = owner;
        this.finalIds = finalIds;
        this.finalTags = finalTags;
        this.finalSpecIds = finalSpecIds;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Read at click time, so the listener can be set after the row is bound. The method
        // returns true whether or not a listener is set.
        if (owner.specClickListener != null) {
            owner.specClickListener.onSpecClick(finalIds[position], finalTags[position], finalSpecIds[position]);
        }
        return true;
    }
}
