/*
 * Holds typed references to the item_poem_note_list layout: a LinearLayout root with one ImageView
 * and two TextViews. inflate builds the view tree, attaches it to a parent on request, and passes
 * the root to bind. bind looks up the three children by id and returns a holder only when all are
 * present.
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

public final class ItemPoemNoteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView seqText;

  private ItemPoemNoteListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDelete,
      @NonNull TextView noteText, @NonNull TextView seqText) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.noteText = noteText;
    this.seqText = seqText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoemNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens next and needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_poem_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemNoteListBinding bind(@NonNull View rootView) {
    int id;
    String idName;
    // The first null lookup decides the message: if btn_delete is found but note_text is not, it
    // ends in noteText and seq_text is skipped.
    missingId: {
      id = R.id.btn_delete;
      idName = "btnDelete";
      ImageView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.note_text;
      idName = "noteText";
      TextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.seq_text;
      idName = "seqText";
      TextView seqText = rootView.findViewById(id);
      if (seqText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemPoemNoteListBinding((LinearLayout) rootView, btnDelete, noteText, seqText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
