/*
 * Shows a dialog listing recommended apps in a two-column grid. The list is built each time the
 * dialog is created: one entry is always added, and a second one only when the device language is
 * Romanian. Each entry's click opens its Play Store page, and any failure there is swallowed. The
 * OK card closes the dialog, and onDestroy detaches the adapter from the grid.
 */
package com.quaralia.bestscreenpranks.recommendedapps;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.quaralia.bestscreenpranks.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecommendedAppsDialog extends AppCompatDialogFragment {

    private RecyclerView recyclerView;

    private RecommendedAdapter adapter;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host activity serves as context for the builder, the inflater, the adapter and the
        // Play Store links.
        final Context context = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AboutDialog);

        // There is no parent yet because the builder attaches the view later, so null is passed as
        // root and the lint warning is suppressed.
        @SuppressLint("InflateParams") View viewInflated = LayoutInflater.from(context).inflate(R.layout.dialog_recommended_apps, null, false);

        recyclerView = viewInflated.findViewById(R.id.recyclerView);

        List<RecommendedItem> dataList = new ArrayList<>();


        // This entry is added for every locale, so the grid always has at least one cell.
        dataList.add(new RecommendedItem(0, "Skillz", "Best fun logical game", R.drawable.skillz,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any error while opening the store page, such as no app able to handle
                        // it, is caught so the click does nothing instead of crashing.
                        try {
                            RecommendedUtils.showGooglePlayLink(context, "net.rention.mind.skillz&referrer=screenpranks");
                        }catch (Throwable ignored){ }
                    }
                }));

        // If reading the locale fails, the list just keeps its single entry.
        try {
            String language = Locale.getDefault().getLanguage();
            // Only a Romanian locale adds this second, Romanian-text entry, so the grid shows two
            // cells there and one everywhere else.
            if (language.equals("ro")) {
                dataList.add(new RecommendedItem(3, "Alp Quiz", "Imbunatateste-ti cunostiintele de cultura generala", R.drawable.ic_alp_quiz,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    RecommendedUtils.showGooglePlayLink(context, "com.quaralia.quiz");
                                } catch (Throwable ignored) {
                                }
                            }
                        }));
            }
        }catch (Throwable ignored){}


        adapter = new RecommendedAdapter(context, dataList);
        recyclerView.setAdapter(adapter);
        int columns = 2;
        // Cells fill two per row and the list scrolls down.
        recyclerView.setLayoutManager(new GridLayoutManager(context, columns,GridLayoutManager.VERTICAL,false));

        // Adds the spacing decoration between the grid cells.
        RecommendedItemDecoration itemDecoration = new RecommendedItemDecoration(context);
        recyclerView.addItemDecoration(itemDecoration);

        builder.setView(viewInflated);


        // The OK card is the only dismiss action wired up here.
        viewInflated.findViewById(R.id.card_view_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return builder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the adapter and detaches it from the grid, so the list and its click listeners no
        // longer hang off the view once the fragment is gone.
        adapter = null;
        recyclerView.setAdapter(null);
        recyclerView = null;
    }

    /**
     * Returns a new instance and does not read the context argument.
     */
    public static AppCompatDialogFragment createDialog(Context context){
        return new RecommendedAppsDialog();
    }
}
