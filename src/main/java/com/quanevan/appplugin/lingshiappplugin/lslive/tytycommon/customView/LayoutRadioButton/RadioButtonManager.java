/*
 * Keeps a list of CompoundButtons as a single-choice group keyed by tag. Each added button gets a
 * change listener that, when the button becomes checked, calls onSelectTag. onSelectTag unchecks
 * every button with a different tag, checks the matching ones, records the index and notifies the
 * one outside listener. select calls the same method directly, and setCheckedItem reaches it
 * through the buttons' listeners.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LayoutRadioButton;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

public class RadioButtonManager<TAG_TYPE> {
    private List<CompoundButton> mRbs;

    private CustomOnCheckedChangeListener<TAG_TYPE> mCheckedListener;
    /**
     * Index of the last button matched in onSelectTag; it is -1 until a tag is selected and is not
     * adjusted by removeRadioButton or release.
     */
    private int mCheckedItem = -1;

    public interface CustomOnCheckedChangeListener<TAG_TYPE> {
        public void onCheckedChanged(TAG_TYPE tag);
    }

    public RadioButtonManager() {
        mRbs = new ArrayList<>();
    }

    public void select(TAG_TYPE tag) {
        onSelectTag(tag);
    }

    /**
     * 把RadioButton加到一组里面
     */
    public void addRadioButton(CompoundButton rb, TAG_TYPE tag) {
        // Unchecking is ignored here, because onSelectTag unchecks the others itself.
        rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    onSelectTag(tag);
                }
            }
        });
        rb.setTag(tag);
        mRbs.add(rb);
    }

    /**
     * 把RadioButton加到一组里面，并设置其文字
     */
    public void addRadioButton(CompoundButton rb, String text, TAG_TYPE tag) {
        rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    onSelectTag(tag);
                }
            }
        });
        rb.setText(text);
        rb.setTag(tag);
        mRbs.add(rb);
    }

    /**
     * 把RadioButton从 RadioButton组里面删掉
     */
    public void removeRadioButton(CompoundButton rb) {
        // The button keeps the listener set in addRadioButton, so checking it later still runs
        // onSelectTag.
        mRbs.remove(rb);
    }

    public void onSelectTag(TAG_TYPE tag) {
        for (int i = 0; i < mRbs.size(); i++) {
            CompoundButton rb = mRbs.get(i);
            // Each button's tag must be non-null, since equals is called on it. With duplicate
            // tags every match is checked and mCheckedItem ends at the last one. Checking an
            // unchecked match fires its listener, which re-enters this method before the loop
            // ends, so mCheckedListener can run twice.
            if (!rb.getTag().equals(tag)) {
                rb.setChecked(false);
            } else {
                mCheckedItem = i;
                rb.setChecked(true);
            }
        }

        if (mCheckedListener != null) {
            mCheckedListener.onCheckedChanged(tag);
        }
    }


    /**
     * 选中指定位置的RadioButton，其余的取消选中
     */
    public void setCheckedItem(int index) {
        // An index outside the list unchecks every button. mCheckedItem and the outer listener
        // change only through the buttons' own listeners.
        for (int i = 0; i < mRbs.size(); i++) {
            if (i != index) {
                mRbs.get(i).setChecked(false);
            } else {
                mRbs.get(i).setChecked(true);
            }
        }
    }


    @Deprecated
    public int getCheckedItem() {
        for (int i = 0; i < mRbs.size(); i++) {
            if (mRbs.get(i).isChecked()) {
                return i;
            }
        }
        // Returns 0 when nothing is checked, the same value as for the first button;
        // getCheckedIndex returns -1 in that case.
        return 0;
    }

    public int getCheckedIndex() {
        for (int i = 0; i < mRbs.size(); i++) {
            if (mRbs.get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }


    public void setOnCheckedChangeListener(CustomOnCheckedChangeListener<TAG_TYPE> listener) {
        mCheckedListener = listener;
    }

    public int getItem() {
        return mCheckedItem;
    }

    public void release() {
        mCheckedListener = null;
        // Buttons keep their listeners, which still call onSelectTag on this now empty list.
        mRbs.clear();
    }

    public int getSize() {
        return mRbs.size();
    }
}
