/*
 * Sends an evaluation text box's edits back to the adapter's data. After each change it reads the
 * row index stored as the edit field's tag and passes the full text to updateContent for that row.
 */
package net.wellarex.app.adapter;

import android.text.Editable;

class EvaluateContentWatcher extends OrderEvaluateAdapter.EvaluateTextWatcher {
    final OrderEvaluateAdapter adapter;

    EvaluateContentWatcher(OrderEvaluateAdapter evaluateAdapter, OrderEvaluateAdapter.EvaluateHolder holder) {
        // EvaluateTextWatcher is an inner class of OrderEvaluateAdapter, so its constructor must
        // be called through an enclosing adapter instance.
        evaluateAdapter.super(holder);
        this.adapter = evaluateAdapter;
    }

    @Override
    public void onContentEdited(Editable s, OrderEvaluateAdapter.EvaluateHolder holder) {
        int index = (int) holder.contentEdit.getTag();
        adapter.updateContent(s.toString(), index);
    }
}
