/*
 * Builds AlertDialogs whose buttons report to IDialogConnect. Each answer is tagged with the
 * caller's dialogCode, so one listener can serve several dialogs. The save and edit dialogs
 * inflate dialog_save_record and pass back the title and description the user typed. The delete
 * dialog passes empty strings, and the caller's data object comes back unchanged. The
 * too-long-video dialog passes empty strings and null data. Each method returns the dialog without
 * showing it, so the caller has to call show().
 */
package com.obmebex.grawroclaw.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.interfaces.IDialogConnect;

@SuppressLint("InflateParams")
public class DialogsHelper {

    /**
     * The title starts fully selected so typing replaces it, and the description starts empty.
     * Unlike the edit dialog, it asks for the keyboard to be visible.
     */
    public static AlertDialog makeSaveDialog(final int dialogCode,
                                             Context context,
                                             String title,
                                             final IDialogConnect dialogInterface,
                                             final Object data) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the dialog supplies its own container.
        View view = inflater.inflate(R.layout.dialog_save_record, null);

        final EditText titleEdit = view.findViewById(R.id.dialog_save_name);
        final EditText descripionEdit = view.findViewById(R.id.dialog_save_description);

        titleEdit.setText(title);
        titleEdit.setSelection(0, titleEdit.getText().length());

        alert.setView(view);

        alert.setPositiveButton("Zapisz", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The fields are read when the button is pressed, so the text passed back is
                // whatever the user typed, not the initial values.
                dialogInterface.dialogResultOk(dialogCode, titleEdit.getText().toString(), descripionEdit.getText().toString(), data);
            }
        });

        alert.setNegativeButton("Anuluj", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialogInterface.dialogResultCancel(dialogCode);
            }
        });

        AlertDialog newDialog = alert.create();
        // create() has already built the window, so the soft input mode can be set before the
        // caller shows the dialog.
        newDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        return newDialog;
    }

    /**
     * The message quotes title. The positive button reports dialogResultOk with empty title and
     * description and the original data.
     */
    public static AlertDialog makeDeleteDialog(final int dialogCode,
                                               Context context,
                                               String title,
                                               final IDialogConnect dialogInterface,
                                               final Object data) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setMessage("Usunąć \""+ title +"\"?");

        alert.setPositiveButton("Usuń", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialogInterface.dialogResultOk(dialogCode, "", "", data);
            }
        });

        alert.setNegativeButton("Anuluj", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialogInterface.dialogResultCancel(dialogCode);
            }
        });

        return alert.create();
    }

    /**
     * Same layout and callbacks as makeSaveDialog, but the description is prefilled and the soft
     * input mode is left at its default.
     */
    public static AlertDialog makeEditDialog(final int dialogCode,
                                             Context context,
                                             String title,
                                             String description,
                                             final IDialogConnect dialogInterface,
                                             final Object data) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_save_record, null);

        final EditText titleEdit = view.findViewById(R.id.dialog_save_name);
        final EditText descripionEdit = view.findViewById(R.id.dialog_save_description);

        titleEdit.setText(title);
        descripionEdit.setText(description);
        titleEdit.setSelection(0, titleEdit.getText().length());

        alert.setView(view);

        alert.setPositiveButton("Zapisz", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialogInterface.dialogResultOk(dialogCode, titleEdit.getText().toString(), descripionEdit.getText().toString(), data);
                }
            });

        alert.setNegativeButton("Anuluj", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialogInterface.dialogResultCancel(dialogCode);
                }
            });

        return alert.create();
    }

    /**
     * Has only an OK button, which reports dialogResultOk with empty strings and null data. No
     * cancel callback is set, so closing the dialog any other way reaches neither listener method.
     */
    public static AlertDialog makeTooLongVideoDialog(final int dialogCode,
                                                     Context context,
                                                     int videoDuration,
                                                     int maxDuration,
                                                     final IDialogConnect dialogInterface) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        // Both ints go through %s, so they appear as plain decimal seconds.
        alert.setMessage(String.format("Materiał wideo jest za długi (%s sekund).\nMaksymalna dowolona długość to %s sekund.", videoDuration, maxDuration));

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialogInterface.dialogResultOk(dialogCode, "", "", null);
            }
        });

        return alert.create();
    }

}
