/*
 * Binds the dialog_hanzi layout to typed fields: text views for the character, its pinyin, a
 * description and a detail button, a frame for content, a progress bar and a result text view. The
 * two inflate overloads inflate the layout and pass the result to bind. bind can also take an
 * existing view directly. Either way, the object exists only if all seven children are found under
 * the given root, so callers may use every field without null checks.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class DialogHanziBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hanzi;

  @NonNull
  public final FrameLayout hanziContentLayout;

  @NonNull
  public final TextView hanziDesc;

  @NonNull
  public final TextView hanziDetailBtn;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final ProgressBar progressParsing;

  @NonNull
  public final TextView resultTextview;

  private DialogHanziBinding(@NonNull LinearLayout rootView, @NonNull TextView hanzi,
      @NonNull FrameLayout hanziContentLayout, @NonNull TextView hanziDesc,
      @NonNull TextView hanziDetailBtn, @NonNull TextView pinyin,
      @NonNull ProgressBar progressParsing, @NonNull TextView resultTextview) {
    this.rootView = rootView;
    this.hanzi = hanzi;
    this.hanziContentLayout = hanziContentLayout;
    this.hanziDesc = hanziDesc;
    this.hanziDetailBtn = hanziDetailBtn;
    this.pinyin = pinyin;
    this.progressParsing = progressParsing;
    this.resultTextview = resultTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHanziBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, because the view is never attached by
   * the inflater itself. With false, the returned root is detached and the caller adds it, for
   * example to a dialog.
   */
  @NonNull
  public static DialogHanziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hanzi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHanziBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the fixed order shown and stop at the first one that returns null. If both
    // pinyin and result_textview are missing, only pinyin is reported. The reported text is the
    // field name, such as hanziContentLayout, not the XML ID hanzi_content_layout.
    missingId: {
      missingId = "hanzi";
      TextView hanzi = rootView.findViewById(R.id.hanzi);
      if (hanzi == null) {
        break missingId;
      }

      missingId = "hanziContentLayout";
      FrameLayout hanziContentLayout = rootView.findViewById(R.id.hanzi_content_layout);
      if (hanziContentLayout == null) {
        break missingId;
      }

      missingId = "hanziDesc";
      TextView hanziDesc = rootView.findViewById(R.id.hanzi_desc);
      if (hanziDesc == null) {
        break missingId;
      }

      missingId = "hanziDetailBtn";
      TextView hanziDetailBtn = rootView.findViewById(R.id.hanzi_detail_btn);
      if (hanziDetailBtn == null) {
        break missingId;
      }

      missingId = "pinyin";
      TextView pinyin = rootView.findViewById(R.id.pinyin);
      if (pinyin == null) {
        break missingId;
      }

      missingId = "progressParsing";
      // Each local is assigned from the generic findViewById. If the view at this ID is not a
      // ProgressBar, the assignment throws a ClassCastException instead of reaching the null
      // check.
      ProgressBar progressParsing = rootView.findViewById(R.id.progress_parsing);
      if (progressParsing == null) {
        break missingId;
      }

      missingId = "resultTextview";
      TextView resultTextview = rootView.findViewById(R.id.result_textview);
      if (resultTextview == null) {
        break missingId;
      }

      return new DialogHanziBinding((LinearLayout) rootView, hanzi, hanziContentLayout, hanziDesc,
          hanziDetailBtn, pinyin, progressParsing, resultTextview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
