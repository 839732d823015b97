/*
 * Forwards selection changes from one spec row's TagFlowLayout to the adapter's
 * OnSpecSelectListener, along with the row position and attribute name captured at bind. A
 * non-empty set reports the sale name of one selected option, and an empty set reports the row as
 * cleared. Nothing happens while no listener is set.
 */
package net.wellarex.app.adapter;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.wellarex.app.domain.SpecDetailBean;
import net.wellarex.app.ui.views.flowlayout.TagFlowLayout;

final class SpecTagSelectListener implements TagFlowLayout.OnFlowSelectListener {
    final SpecSelectAdapter adapter;
    final int groupPosition;
    final SpecDetailBean.ItemSpecPosEntity specEntity;
    final List items;

    SpecTagSelectListener(SpecSelectAdapter specSelectAdapter, int groupPosition, SpecDetailBean.ItemSpecPosEntity itemSpecPosEntity, List list) {
        this.adapter = specSelectAdapter;
        this.groupPosition = groupPosition;
        this.specEntity = itemSpecPosEntity;
        this.items = list;
    }

    @Override
    public void onSelected(Set<Integer> hashSet) {
        Iterator<Integer> it = hashSet.iterator();
        if (it.hasNext()) {
            // Only the first element the iterator gives is used, and it indexes the option list
            // passed in at bind.
            Integer position = it.next();
            if (adapter.specSelectListener != null) {
                adapter.specSelectListener.onSpecSelected(groupPosition, specEntity.getAttrName(), ((SpecDetailBean.ItemSpecInfoEntity) items.get(position)).getSaleName());
            }

        } else if (adapter.specSelectListener != null) {
            adapter.specSelectListener.onSpecCleared(groupPosition);
        }
    }
}
