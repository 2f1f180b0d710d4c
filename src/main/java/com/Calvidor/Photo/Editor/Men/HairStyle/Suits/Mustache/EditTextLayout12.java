/*
 * Bottom-sheet dialog for editing one line of text. It prefills an EdTextView from BgEraser.txt_ed
 * and places the cursor at the end. On done, it hands the typed text to the host through
 * BottomSheetListener and closes; cancel closes without calling the listener. The host must
 * implement the listener, which is checked when the fragment attaches.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.BgEraser;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class EditTextLayout12 extends BottomSheetDialogFragment {
    public ImageView cancle;
    public ImageView done;
    public EdTextView ed_text1;
    public BottomSheetListener mListener;
    /**
     * Last text sent by done; null until then.
     */
    public String txtl1;

    public interface BottomSheetListener {
        void onButtonClicked(String text);
    }

    /**
     * The cast fails for a host that does not implement BottomSheetListener, and the exception is
     * rethrown with the host's name.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.mListener = (BottomSheetListener) context;
            return;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement BottomSheetListener");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet, container, false);
        this.done = view.findViewById(R.id.done);
        this.cancle = view.findViewById(R.id.cancle);
        this.ed_text1 = view.findViewById(R.id.edBottom);
        // The window resizes when the keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.ed_text1.requestFocus();
        this.cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditTextLayout12.this.dismiss();
            }
        });
        this.done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The text is stored in txtl1 before the listener gets it, and the sheet is
                // dismissed last.
                EditTextLayout12.this.txtl1 = EditTextLayout12.this.ed_text1.getText().toString();
                EditTextLayout12.this.mListener.onButtonClicked(txtl1);
                EditTextLayout12.this.dismiss();
            }
        });
        // The prefill happens after the listeners are set, and setSelection at the text length
        // puts the cursor after the last character.
        this.ed_text1.setText1(BgEraser.txt_ed, TextView.BufferType.EDITABLE);
        int length = this.ed_text1.length();
        this.ed_text1.setSelection(length);

        return view;
    }
}
