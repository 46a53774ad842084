/*
 * Gives typed access to the views of the row_listview_item layout. Both inflate overloads read the
 * layout and pass its root to bind. bind looks up five child views by id in a fixed order and
 * builds an instance only when all five are found. The final fields then hold those views for the
 * life of the binding. bind can also wrap a root inflated elsewhere, provided that root is a
 * LinearLayout containing those ids.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class RowListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView imageAppIcon;

  @NonNull
  public final ImageView imageSplitLine;

  @NonNull
  public final LinearLayout linearRowItem;

  @NonNull
  public final TextView textAppExplanation;

  @NonNull
  public final TextView textAppName;

  private RowListviewItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView imageAppIcon, @NonNull ImageView imageSplitLine,
      @NonNull LinearLayout linearRowItem, @NonNull TextView textAppExplanation,
      @NonNull TextView textAppName) {
    this.rootLayout = rootLayout;
    this.imageAppIcon = imageAppIcon;
    this.imageSplitLine = imageSplitLine;
    this.linearRowItem = linearRowItem;
    this.textAppExplanation = textAppExplanation;
    this.textAppName = textAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RowListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so the caller must
    // supply them when adding the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout params and the
    // returned root stays the layout's own root. With attachToParent true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.row_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListviewItemBinding bind(@NonNull View rootView) {
    // The first missing view's name is recorded and reported after the block.
    String missingId;
    missingId: {
      ImageView imageAppIcon = rootView.findViewById(R.id.image_app_icon);
      if (imageAppIcon == null) {
        missingId = "imageAppIcon";
        break missingId;
      }
      // Lookups stop at the first miss. For example, if image_app_icon is found but
      // image_split_line is not, the message ends in imageSplitLine and the last three ids are
      // never searched.
      ImageView imageSplitLine = rootView.findViewById(R.id.image_split_line);
      if (imageSplitLine == null) {
        missingId = "imageSplitLine";
        break missingId;
      }
      LinearLayout linearRowItem = rootView.findViewById(R.id.linear_row_item);
      if (linearRowItem == null) {
        missingId = "linearRowItem";
        break missingId;
      }
      TextView textAppExplanation = rootView.findViewById(R.id.text_app_explanation);
      if (textAppExplanation == null) {
        missingId = "textAppExplanation";
        break missingId;
      }
      TextView textAppName = rootView.findViewById(R.id.text_app_name);
      if (textAppName == null) {
        missingId = "textAppName";
        break missingId;
      }
      return new RowListviewItemBinding((LinearLayout) rootView, imageAppIcon, imageSplitLine,
          linearRowItem, textAppExplanation, textAppName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
