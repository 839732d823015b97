/*
 * Reacts to a reason picked in the payment-pending cancel dialog. The free-text box is shown only
 * for 其他原因, the pick is toasted, and its index is stored in the adapter's shared reasonIndex for
 * the cancel request.
 */
package net.wellarex.app.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class PendingReasonChoiceListener implements DialogInterface.OnClickListener {

    final CancelOrderClickListener parent;
    final EditText emsInput;

    PendingReasonChoiceListener(CancelOrderClickListener cancelOrderClickListener, EditText edtInput) {
        this.parent = cancelOrderClickListener;
        this.emsInput = edtInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped index into the same reasons array the dialog shows.
        if (parent.adapter.reasons[which].equals("其他原因")) {
            emsInput.setVisibility(View.VISIBLE);
        } else {
            emsInput.setVisibility(View.GONE);
        }
        Toast.makeText(parent.holder.itemView.getContext(), "你选择了" + parent.adapter.reasons[which], Toast.LENGTH_SHORT).show();
        parent.adapter.reasonIndex = which;
    }
}
