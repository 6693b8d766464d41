/*
 * Bottom-sheet dialog that lets the user pick a province for AddGroupActivity. The layout binding
 * is created lazily on the first getBinding call, which the constructor triggers through
 * setContentView. onCreate then wires the recycler, adapter, search field and submit button, and
 * fills the adapter with the full list. Typing in the search field filters that list by title.
 * Submit looks up the adapter's selected id, writes the chosen province into the activity and
 * clears city and region. show opens the sheet fully expanded.
 */
package yb;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import app.adapter.ProvincePickerAdapter;
import app.addgroup.support.AddGroupCallback;
import app.common.SpacingItemDecoration;
import app.common.ToastFactory;
import app.databinding.ProvincePickerBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valtedor.app.R;
import com.valtedor.app.model.Province;
import com.valtedor.app.modules.addGroup.AddGroupActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ProvincePickerBottomSheet extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Full, unfiltered list; each search filters from this, so an earlier query never narrows a
     * later one.
     */
    public final List<Province> provinces;
    /**
     * Receives the chosen province through the activity it exposes in onClick.
     */
    public final ProvinceSelectionListener listener;
    public final Lazy binding$delegate;
    public final ProvincePickerAdapter adapter;
    public final TextWatcher searchWatcher;

    public ProvincePickerBottomSheet(Activity activity, List<Province> provinces, int i, ProvinceSelectionListener listener) {
        super(activity, R.style.BottomSheetTheme);
        this.provinces = provinces;
        this.listener = listener;
        // Inflates the layout and binds its views, failing on a missing view
        final class BindingInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                View view = ProvincePickerBottomSheet.this.getLayoutInflater()
                        .inflate(R.layout.dialog_province_picker, null, false);
                // i holds the id currently being looked up, so when a lookup returns null the
                // exception below names exactly that view; a missing edtSearch, for example,
                // reports the edtSearch resource name.
                int i = R.id.btnSubmit;
                Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnSubmit);
                if (button != null) {
                    i = R.id.edtSearch;
                    EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.edtSearch);
                    if (editText != null) {
                        i = R.id.imageView22;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView22);
                        if (imageView != null) {
                            i = R.id.rcvProvinces;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rcvProvinces);
                            if (recyclerView != null) {
                                i = R.id.txtPlaceholder;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtPlaceholder);
                                if (textView != null) {
                                    i = R.id.view;
                                    View divider = ViewBindings.findChildViewById(view, R.id.view);
                                    if (divider != null) {
                                        return new ProvincePickerBinding((ConstraintLayout) view, button, editText, imageView,
                                                recyclerView, textView, divider);
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BindingInitializer() {
                super(0);
            }
        }
        // The binding is built once on first access and then cached by the Lazy.
        this.binding$delegate = kotlin.LazyKt.lazy(new BindingInitializer());
        this.adapter = new ProvincePickerAdapter(i);
        // This first getBinding call inflates the layout, so the content view exists before
        // onCreate wires it.
        setContentView(getBinding().getRoot());
        this.searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A null Editable is ignored and the shown list stays as it was.
                if (editable == null) {
                    return;
                }
                ProvincePickerBottomSheet provincePickerBottomSheet = ProvincePickerBottomSheet.this;
                Iterable<Province> iterable = provincePickerBottomSheet.provinces;
                ArrayList arrayList = new ArrayList();
                for (Province province : iterable) {
                    // Case-sensitive substring match on the title. An empty query matches every
                    // province, so clearing the field restores the full list. For example, text
                    // found in two titles leaves just those two.
                    if (StringsKt.contains(province.getTitle(), editable.toString(), false)) {
                        arrayList.add(province);
                    }
                }
                // Only a non-empty match replaces the adapter list; with no matches the last list
                // is kept but hidden, and the placeholder is shown.
                if (!arrayList.isEmpty()) {
                    provincePickerBottomSheet.adapter.provinces = arrayList;
                    provincePickerBottomSheet.adapter.notifyDataSetChanged();
                    provincePickerBottomSheet.getBinding().rcvProvinces.setVisibility(View.VISIBLE);
                    provincePickerBottomSheet.getBinding().txtPlaceholder.setVisibility(View.GONE);
                    return;
                }
                provincePickerBottomSheet.getBinding().txtPlaceholder.setVisibility(View.VISIBLE);
                provincePickerBottomSheet.getBinding().rcvProvinces.setVisibility(View.GONE);
            }
        };
    }

    public final ProvincePickerBinding getBinding() {
        return (ProvincePickerBinding) this.binding$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Orientation 1 is vertical, and false keeps the items in normal, non-reversed order.
        getBinding().rcvProvinces.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        RecyclerView recyclerView = getBinding().rcvProvinces;
        Context context = getContext();
        // densityDpi / 160 gives the density factor, so spacing is 16 times that factor:
        // 480 dpi gives 48 px, and 420 dpi gives 42 px.
        recyclerView.addItemDecoration(new SpacingItemDecoration(1, (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0F * 16.0F), false));
        getBinding().rcvProvinces.setAdapter(this.adapter);
        getBinding().edtSearch.addTextChangedListener(this.searchWatcher);
        getBinding().btnSubmit.setOnClickListener(this);
        // Loads the full list into the adapter so the sheet opens unfiltered.
        this.adapter.provinces = this.provinces;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled; other views routed here are ignored.
        if (Objects.equals(v, getBinding().btnSubmit)) {
            ProvincePickerAdapter adapter = this.adapter;
            // Searches the adapter's current list, which may be filtered, not the full provinces
            // list. If no item's id equals selectedId, province stays null and a toast is shown
            // instead of closing the sheet.
            Iterator<Province> it = adapter.provinces.iterator();
            Province next = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Province next2 = it.next();
                if (next2.getId() == adapter.selectedId) {
                    next = next2;
                    break;
                }
            }
            Province province = next;
            if (province != null) {
                // The listener is cast to AddGroupCallback to reach AddGroupActivity; any other
                // ProvinceSelectionListener makes this cast throw.
                AddGroupActivity activity = ((AddGroupCallback) this.listener).getActivity();
                dismiss();
                activity.selectedProvince = province;
                // A new province makes the earlier city and region invalid, so both selections and
                // their text fields are cleared.
                activity.selectedCity = null;
                activity.selectedRegion = null;
                activity.getBinding().txtProvince.setText(province.getTitle());
                activity.getBinding().txtCity.setText(null);
                activity.getBinding().txtRegion.setText(null);
                // The city row is shown (0, VISIBLE) only when the province has cities and hidden
                // (8, GONE) otherwise; the region row is shown in every case.
                activity.getBinding().layoutCity.setVisibility(!province.getCities().isEmpty() ? 0 : 8);
                activity.getBinding().layoutRegion.setVisibility(View.VISIBLE);
            } else {
                Context context = getContext();
                ToastFactory.makeToast(context, "استان خود را انتخاب کنید.").show();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // Looked up after super.show so the sheet container is in place. Expanding it opens the
        // sheet at full height instead of the collapsed peek.
        View view = findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Interface with no methods; onClick relies on the implementation being an AddGroupCallback.
     */
    public interface ProvinceSelectionListener {}
}
