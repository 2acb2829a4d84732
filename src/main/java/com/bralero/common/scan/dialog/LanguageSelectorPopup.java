/*
 * All state is the two chosen labels and which tab is active; refresh rebuilds the shown list from
 * string resources and redraws the tabs and rows from that state after every change. Languages are
 * stored and reported as display labels, not codes, so the caller must pass labels in the same
 * locale for a row to show as selected. Cancel closes without telling the listener, discarding any
 * picks.
 */
package com.bralero.common.scan.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralero.common.scan.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup to pick the source and the target language of a translation. The two tabs show
 * the current pair; the list below edits the active tab (the source one first when isFrom).
 * The source list starts with automatic detection, the target list does not. Confirm reports the
 * pair and closes.
 */
public class LanguageSelectorPopup extends BottomPopupView {
    public interface OnLanguageSelectorListener {
        void onSelected(String fromLanguage, String toLanguage);
    }

    /**
     * Resource ids of the language labels in list order; refresh turns them into strings each time
     * it runs.
     */
    private static final int[] LANGUAGES = {
            com.common.scanner.R.string.str_chinese, com.common.scanner.R.string.str_english,
            com.common.scanner.R.string.str_japanese, com.common.scanner.R.string.str_korean,
            com.common.scanner.R.string.str_french, com.common.scanner.R.string.str_spanish,
            com.common.scanner.R.string.str_russian, com.common.scanner.R.string.str_portuguese,
            com.common.scanner.R.string.str_german, com.common.scanner.R.string.str_italian,
            com.common.scanner.R.string.str_danish, com.common.scanner.R.string.str_dutch,
            com.common.scanner.R.string.str_swedish, com.common.scanner.R.string.str_polish,
            com.common.scanner.R.string.str_romanian, com.common.scanner.R.string.str_greek,
            com.common.scanner.R.string.str_hungarian, com.common.scanner.R.string.str_thai,
            com.common.scanner.R.string.str_arabic, com.common.scanner.R.string.str_estonian,
            com.common.scanner.R.string.str_finnish, com.common.scanner.R.string.str_czech,
            com.common.scanner.R.string.str_slovenian, com.common.scanner.R.string.str_vietnamese,
    };

    private final OnLanguageSelectorListener listener;
    private String fromLanguage;
    private String toLanguage;
    /**
     * True while the source tab is active; it decides which list is shown and which label a row
     * click sets.
     */
    private boolean editingFrom;
    private TextView tvFrom;
    private TextView tvTo;
    private final List<String> shown = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public LanguageSelectorPopup(Context context, String fromLanguage, String toLanguage, boolean isFrom,
                                 OnLanguageSelectorListener listener) {
        super(context);
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
        this.editingFrom = isFrom;
        this.listener = listener;
    }

    public LanguageSelectorPopup(Context context, String fromLanguage, String toLanguage,
                                 OnLanguageSelectorListener listener) {
        // Without isFrom the popup opens on the target tab.
        this(context, fromLanguage, toLanguage, false, listener);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_language_selector;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvFrom = findViewById(R.id.tv_from);
        tvTo = findViewById(R.id.tv_to);
        tvFrom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editingFrom = true;
                refresh();
            }
        });
        tvTo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editingFrom = false;
                refresh();
            }
        });
        RecyclerView list = findViewById(R.id.rv_language);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass holds the
                // row.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                final String label = shown.get(position);
                // The row layout's root must be a TextView, since the whole item view is cast to
                // one.
                TextView row = (TextView) holder.itemView;
                row.setText(label);
                // A row is highlighted when its label equals the active side's label; on the
                // source tab with fromLanguage "English" only that row is selected, and with no
                // equal label none is.
                row.setSelected(label.equals(editingFrom ? fromLanguage : toLanguage));
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A pick changes only the active side and leaves the tab as it is; since
                        // the target list lacks the auto entry, auto can be picked only as the
                        // source.
                        if (editingFrom) {
                            fromLanguage = label;
                        } else {
                            toLanguage = label;
                        }
                        refresh();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return shown.size();
            }
        };
        list.setAdapter(adapter);
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pair is reported after dismiss, with whatever the tabs hold, including
                // values passed in and never changed.
                dismiss();
                if (listener != null) {
                    listener.onSelected(fromLanguage, toLanguage);
                }
            }
        });
        // The first refresh must come after tvFrom, tvTo and adapter are set, as refresh uses all
        // three.
        refresh();
    }

    private void refresh() {
        shown.clear();
        // Auto goes at index 0 of the source list only: 25 rows on the source tab, 24 on the
        // target tab.
        if (editingFrom) {
            shown.add(getContext().getString(com.common.scanner.R.string.str_auto));
        }
        for (int id : LANGUAGES) {
            shown.add(getContext().getString(id));
        }
        // The tabs are rewritten on every refresh, so a row pick shows at once in its tab.
        tvFrom.setText(fromLanguage);
        tvTo.setText(toLanguage);
        tvFrom.setSelected(editingFrom);
        tvTo.setSelected(!editingFrom);
        adapter.notifyDataSetChanged();
    }
}
