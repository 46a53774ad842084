/*
 * Holds typed references to the item_bushou_bihua_word layout, a LinearLayout root with a single
 * TextView. inflate builds the tree, attaches it to the parent only when asked, and passes it to
 * bind, which finds the TextView by id or throws.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class ItemBushouBihuaWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textWord;

  private ItemBushouBihuaWordBinding(@NonNull LinearLayout rootView, @NonNull TextView textWord) {
    this.rootView = rootView;
    this.textWord = textWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBushouBihuaWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBushouBihuaWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_bushou_bihua_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBushouBihuaWordBinding bind(@NonNull View rootView) {
    int id;
    String idName;
    // There is a single lookup, so idName is always textWord when the throw below is reached.
    missingId: {
      id = R.id.text_word;
      idName = "textWord";
      TextView textWord = rootView.findViewById(id);
      if (textWord == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemBushouBihuaWordBinding((LinearLayout) rootView, textWord);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
