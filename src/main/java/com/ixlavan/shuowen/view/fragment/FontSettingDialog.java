/*
 * Bottom dialog for reading settings. Two buttons change the text size one step at a time, between
 * 12 and 30, and a third button opens FontSelectDialog to choose the typeface. Each size change is
 * saved to FontSizePrefs and set on the position LiveData of the activity-scoped view model.
 */
package com.ixlavan.shuowen.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.mvvm.model.WywArticleDetailViewModel;
import com.ixlavan.shuowen.utils.font.FontSelectPrefs;
import com.ixlavan.shuowen.utils.font.FontSizePrefs;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

public class FontSettingDialog extends RxDialogFragment implements View.OnClickListener {
    private WywArticleDetailViewModel viewModel;
    private TextView closeButton;
    private TextView fontSizeText;
    private TextView smallButton;
    private TextView largeButton;
    private TextView selectButton;
    /**
     * The current size, loaded from FontSizePrefs in onViewCreated, before any button can be
     * tapped.
     */
    private int fontSize;

    private void initViews(View view) {
        closeButton = (TextView) view.findViewById(R.id.btn_close);
        fontSizeText = (TextView) view.findViewById(R.id.btn_font_size_text);
        smallButton = (TextView) view.findViewById(R.id.btn_font_size_small);
        largeButton = (TextView) view.findViewById(R.id.btn_font_size_large);
        selectButton = (TextView) view.findViewById(R.id.btn_font_select);
        closeButton.setOnClickListener(this);
        smallButton.setOnClickListener(this);
        largeButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are compared to find which button was tapped, since one listener serves all four.
        if (view.equals(closeButton)) {
            dismiss();
        } else if (view.equals(smallButton)) {
            // The bound is checked before the step: at 12 a tap on the small button does nothing,
            // while at 15 it gives 14, which is saved and published at once.
            if (fontSize > 12) {
                fontSize--;
                fontSizeText.setText("" + fontSize);
                FontSizePrefs.saveFontSize(getActivity(), fontSize);
                viewModel.getPosition().setValue(fontSize);
            }
        } else if (view.equals(largeButton)) {
            // Example: 29 becomes 30, and any further tap on the large button is ignored.
            if (fontSize < 30) {
                fontSize++;
                fontSizeText.setText("" + fontSize);
                FontSizePrefs.saveFontSize(getActivity(), fontSize);
                viewModel.getPosition().setValue(fontSize);
            }
        } else if (view.equals(selectButton)) {
            // Shown through the child fragment manager, so the font list belongs to this dialog
            // and is destroyed along with it.
            FontSelectDialog dialog = new FontSelectDialog();
            dialog.show(getChildFragmentManager(), "font_select_dialog");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A back press closes the dialog, but a touch outside it does not.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_font_setting, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // A full-width sheet at the bottom of the screen, as tall as its content.
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity scope makes this the same instance FontSelectDialog uses, so the chosen font
        // and the chosen size meet in one view model.
        viewModel = new ViewModelProvider(getActivity()).get(WywArticleDetailViewModel.class);
        viewModel.getTitle().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
            }

        });
        // The views exist by this point, so the saved size can be shown right away.
        fontSize = FontSizePrefs.getFontSize(getActivity());
        fontSizeText.setText("" + fontSize);

        FontSelectPrefs.getSelectedFontName(getActivity());
    }
}
