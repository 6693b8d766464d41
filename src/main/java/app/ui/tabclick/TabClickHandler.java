package app.ui.tabclick;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewpager2.widget.ViewPager2;

import midevio.MideVioFragment;

import bindings.PagerTabsBinding;

import app.callbacks.CaloriesTrendFragment;

import com.valtedor.app.modules.main.MainActivity;
import com.valtedor.app.modules.store.StoreActivity;

import app.databinding.MideVioBinding;
import app.databinding.DurationTabsBinding;

import app.direction.DirectionFragment;

import app.ui.distancetrend.DistanceTrendFragment;

import intrinsics.Intrinsics;

import sb.StepsTrendFragment;

import transition.DelayedTransitions;

import app.sydevan.SydeVanFragment;

/**
 * Click handler shared by the main bottom bar and the tab selectors of several screens;
 * {@code kind} tells which screen {@code target} is.
 */
public final class TabClickHandler implements View.OnClickListener {

    /**
     * kind picks the branch in onClick and the type target is cast to: 0 MainActivity, 1
     * DirectionFragment, 2 MideVioFragment, 3 CaloriesTrendFragment, 4
     * DistanceTrendFragment, 5 StepsTrendFragment, 6 SydeVanFragment. Both fields are final
     * and set only by the constructors, so the pair always matches.
     */
    public final int kind;
    public final Object target;

    public TabClickHandler(MainActivity a) {
        kind = 0;
        target = a;
    }

    public TabClickHandler(MideVioFragment f) {
        kind = 2;
        target = f;
    }

    public TabClickHandler(CaloriesTrendFragment f) {
        kind = 3;
        target = f;
    }

    public TabClickHandler(DirectionFragment f) {
        kind = 1;
        target = f;
    }

    public TabClickHandler(DistanceTrendFragment f) {
        kind = 4;
        target = f;
    }

    public TabClickHandler(StepsTrendFragment f) {
        kind = 5;
        target = f;
    }

    public TabClickHandler(SydeVanFragment f) {
        kind = 6;
        target = f;
    }

    @Override
    public void onClick(View view) {
        // onClick has no default branch. Adding a screen needs a new constructor, a new kind value
        // and a new case here.
        switch (kind) {
            case 0: {
                MainActivity ma = (MainActivity) target;
                Intrinsics.checkNotNullParameter(ma, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                int j;
                // Maps the clicked view to a page index: first 0, second 1, centre 2, store 3,
                // last 4. Any other view falls back to 0. centerTab is read from the activity
                // binding itself, not from bottomBar.
                if (Intrinsics.areEqual(view, ma.getBinding().bottomBar.firstTab)) {
                    j = 0;
                } else if (Intrinsics.areEqual(view, ma.getBinding().bottomBar.secondTab)) {
                    j = 1;
                } else if (Intrinsics.areEqual(view, ma.getBinding().centerTab)) {
                    j = 2;
                } else if (Intrinsics.areEqual(view, ma.getBinding().bottomBar.storeTab)) {
                    j = 3;
                } else if (Intrinsics.areEqual(view, ma.getBinding().bottomBar.lastTab)) {
                    j = 4;
                } else {
                    j = 0;
                }

                // The store tab opens its own screen instead of switching pages
                if (j == 3) {
                    // Opening the store leaves the current page and the tab highlighting
                    // unchanged. The extra is sent as an empty string.
                    ma.startActivity(new Intent(ma, StoreActivity.class).putExtra("STORE_DESTINATION", ""));
                } else if (j != ma.getBinding().viewPager.getCurrentItem()) {
                    // Order matters: the old icon and title are cleared using getCurrentItem()
                    // before the pager is moved below. Moving the pager first would read the new
                    // page and leave the old tab highlighted.
                    ma.setIconSelected(ma.getTabIcon(ma.getBinding().viewPager.getCurrentItem()), false);
                    ma.setIconSelected(ma.getTabIcon(j), true);
                    ma.setTitleSelected(ma.getTabTitle(ma.getBinding().viewPager.getCurrentItem()), false);
                    ma.setTitleSelected(ma.getTabTitle(j), true);

                    // The page index passed in each branch equals j for the same view.
                    if (Intrinsics.areEqual(view, ma.getBinding().bottomBar.lastTab)) {
                        ma.getBinding().viewPager.d(4, false);
                    } else if (Intrinsics.areEqual(view, ma.getBinding().bottomBar.storeTab)) {
                        ma.getBinding().viewPager.d(3, false);
                    } else if (Intrinsics.areEqual(view, ma.getBinding().centerTab)) {
                        ma.getBinding().viewPager.d(2, false);
                    } else if (Intrinsics.areEqual(view, ma.getBinding().bottomBar.secondTab)) {
                        ma.getBinding().viewPager.d(1, false);
                    } else if (Intrinsics.areEqual(view, ma.getBinding().bottomBar.firstTab)) {
                        ma.getBinding().viewPager.d(0, false);
                    }
                }
                break;
            }

            case 1: {
                DirectionFragment df = (DirectionFragment) target;
                Intrinsics.checkNotNullParameter(df, "this$0");
                // A tab's selected state marks the current tab, so a click on the tab that is
                // already selected is ignored.
                if (!view.isSelected()) {
                    PagerTabsBinding binding = df.binding;
                    // checkNotNull throws NullPointerException when the fragment's binding is
                    // null. The binding is re-read and checked before every use.
                    Intrinsics.checkNotNull(binding);
                    ((TextView) binding.firstTab).setSelected(false);
                    PagerTabsBinding binding2 = df.binding;
                    Intrinsics.checkNotNull(binding2);
                    ((TextView) binding2.thirdTab).setSelected(false);
                    PagerTabsBinding binding3 = df.binding;
                    Intrinsics.checkNotNull(binding3);
                    ((TextView) binding3.secondTab).setSelected(false);
                    PagerTabsBinding binding4 = df.binding;
                    Intrinsics.checkNotNull(binding4);
                    ((TextView) binding4.fourthTab).setSelected(false);
                    // Move the indicator under the clicked tab with an animated transition
                    int id = view.getId();
                    ConstraintSet constraintSet = new ConstraintSet();
                    PagerTabsBinding binding5 = df.binding;
                    Intrinsics.checkNotNull(binding5);
                    constraintSet.c((ConstraintLayout) binding5.container);
                    PagerTabsBinding binding6 = df.binding;
                    Intrinsics.checkNotNull(binding6);
                    // 6 and 7 are ConstraintSet's START and END sides. The indicator's start and
                    // end are paired with the same sides of the clicked view's id, so it spans
                    // exactly that view.
                    constraintSet.d(((View) binding6.indicator).getId(), 6, id, 6);
                    PagerTabsBinding binding7 = df.binding;
                    Intrinsics.checkNotNull(binding7);
                    constraintSet.d(((View) binding7.indicator).getId(), 7, id, 7);
                    PagerTabsBinding binding8 = df.binding;
                    Intrinsics.checkNotNull(binding8);
                    DelayedTransitions.begin((ConstraintLayout) binding8.container, df.transition);
                    PagerTabsBinding binding9 = df.binding;
                    Intrinsics.checkNotNull(binding9);
                    constraintSet.a((ConstraintLayout) binding9.container);
                    // The clicked view is selected only after all four tabs are cleared. Reversing
                    // the order would clear it again when it is one of the four tabs.
                    view.setSelected(true);
                    PagerTabsBinding binding10 = df.binding;
                    Intrinsics.checkNotNull(binding10);
                    // Tabs map to pages in layout order: firstTab 0, secondTab 1, thirdTab 2,
                    // fourthTab 3. A view that is none of these is still marked selected and moves
                    // the indicator, but the page stays where it is.
                    if (Intrinsics.areEqual(view, binding10.fourthTab)) {
                        PagerTabsBinding binding11 = df.binding;
                        Intrinsics.checkNotNull(binding11);
                        ((ViewPager2) binding11.pager).d(3, true);
                        return;
                    }
                    PagerTabsBinding binding12 = df.binding;
                    Intrinsics.checkNotNull(binding12);
                    if (Intrinsics.areEqual(view, binding12.thirdTab)) {
                        PagerTabsBinding binding13 = df.binding;
                        Intrinsics.checkNotNull(binding13);
                        ((ViewPager2) binding13.pager).d(2, true);
                        return;
                    }
                    PagerTabsBinding binding14 = df.binding;
                    Intrinsics.checkNotNull(binding14);
                    if (Intrinsics.areEqual(view, binding14.secondTab)) {
                        PagerTabsBinding binding15 = df.binding;
                        Intrinsics.checkNotNull(binding15);
                        ((ViewPager2) binding15.pager).d(1, true);
                        return;
                    }
                    PagerTabsBinding binding16 = df.binding;
                    Intrinsics.checkNotNull(binding16);
                    if (Intrinsics.areEqual(view, binding16.firstTab)) {
                        PagerTabsBinding binding17 = df.binding;
                        Intrinsics.checkNotNull(binding17);
                        ((ViewPager2) binding17.pager).d(0, true);
                        return;
                    }
                    // Reached only when the view matched none of the four tabs.
                    break;
                }
                break;
            }

            // Same tab handling as the direction screen, except that a tab picks a period and
            // reloads the active-time trend instead of turning a page.
            case 2: {
                MideVioFragment atf = (MideVioFragment) target;
                Intrinsics.checkNotNullParameter(atf, "this$0");
                if (!view.isSelected()) {
                    MideVioBinding mideVioBinding = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding);
                    ((TextView) mideVioBinding.firstTab).setSelected(false);
                    MideVioBinding mideVioBinding2 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding2);
                    mideVioBinding2.secondTab.setSelected(false);
                    MideVioBinding mideVioBinding3 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding3);
                    mideVioBinding3.thirdTab.setSelected(false);
                    MideVioBinding mideVioBinding4 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding4);
                    mideVioBinding4.fourthTab.setSelected(false);
                    int id2 = view.getId();
                    ConstraintSet constraintSet = new ConstraintSet();
                    MideVioBinding mideVioBinding5 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding5);
                    constraintSet.c(mideVioBinding5.container);
                    MideVioBinding mideVioBinding6 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding6);
                    constraintSet.d(((View) mideVioBinding6.indicator).getId(), 6, id2, 6);
                    MideVioBinding mideVioBinding7 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding7);
                    constraintSet.d(((View) mideVioBinding7.indicator).getId(), 7, id2, 7);
                    MideVioBinding mideVioBinding8 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding8);
                    DelayedTransitions.begin(mideVioBinding8.container, atf.chartAnimation);
                    MideVioBinding mideVioBinding9 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding9);
                    constraintSet.a(mideVioBinding9.container);
                    view.setSelected(true);
                    MideVioBinding mideVioBinding10 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding10);
                    // In tab order the periods are defaultPeriod, periodThree, periodFour and
                    // periodFive.
                    int n;
                    if (Intrinsics.areEqual(view, mideVioBinding10.firstTab)) {
                        n = atf.defaultPeriod;
                    } else {
                        MideVioBinding mideVioBinding11 = atf.binding;
                        Intrinsics.checkNotNull(mideVioBinding11);
                        if (Intrinsics.areEqual(view, mideVioBinding11.secondTab)) {
                            n = atf.periodThree;
                        } else {
                            MideVioBinding mideVioBinding12 = atf.binding;
                            Intrinsics.checkNotNull(mideVioBinding12);
                            if (Intrinsics.areEqual(view, mideVioBinding12.thirdTab)) {
                                n = atf.periodFour;
                            } else {
                                MideVioBinding mideVioBinding13 = atf.binding;
                                Intrinsics.checkNotNull(mideVioBinding13);
                                if (!Intrinsics.areEqual(view, mideVioBinding13.fourthTab)) {
                                    // This break leaves the whole switch. A view that is not one
                                    // of the four tabs loads nothing, even though it has already
                                    // been selected and the indicator moved.
                                    break;
                                }
                                n = atf.periodFive;
                            }
                        }
                    }
                    // The reload runs only after the selection state and the indicator are
                    // updated.
                    atf.loadMideVio(n);
                    break;
                }
                break;
            }

            // The calories, distance and steps screens share MideVioBinding with the
            // active-time screen, so the tab fields and this sequence are the same. Only the
            // transition field, the period fields and the load call differ.
            case 3: {
                CaloriesTrendFragment ca = (CaloriesTrendFragment) target;
                Intrinsics.checkNotNullParameter(ca, "this$0");
                if (!view.isSelected()) {
                    MideVioBinding mideVioBinding = ca.binding;
                    Intrinsics.checkNotNull(mideVioBinding);
                    ((TextView) mideVioBinding.firstTab).setSelected(false);
                    MideVioBinding mideVioBinding2 = ca.binding;
                    Intrinsics.checkNotNull(mideVioBinding2);
                    mideVioBinding2.secondTab.setSelected(false);
                    MideVioBinding mideVioBinding3 = ca.binding;
                    Intrinsics.checkNotNull(mideVioBinding3);
                    mideVioBinding3.thirdTab.setSelected(false);
                    MideVioBinding mideVioBinding4 = ca.binding;
                    Intrinsics.checkNotNull(mideVioBinding4);
                    mideVioBinding4.fourthTab.setSelected(false);
                    int id3 = view.getId();
                    ConstraintSet constraintSet2 = new ConstraintSet();
                    MideVioBinding mideVioBinding5 = ca.binding;
                    Intrinsics.checkNotNull(mideVioBinding5);
                    constraintSet2.c(mideVioBinding5.container);
                    MideVioBinding mideVioBinding6 = ca.binding;
                    Intrinsics.checkNotNull(mideVioBinding6);
                    constraintSet2.d(((View) mideVioBinding6.indicator).getId(), 6, id3, 6);
                    MideVioBinding mideVioBinding7 = ca.binding;
                    Intrinsics.checkNotNull(mideVioBinding7);
                    constraintSet2.d(((View) mideVioBinding7.indicator).getId(), 7, id3, 7);
                    MideVioBinding mideVioBinding8 = ca.binding;
                    Intrinsics.checkNotNull(mideVioBinding8);
                    DelayedTransitions.begin(mideVioBinding8.container, ca.transition);
                    MideVioBinding mideVioBinding9 = ca.binding;
                    Intrinsics.checkNotNull(mideVioBinding9);
                    constraintSet2.a(mideVioBinding9.container);
                    view.setSelected(true);
                    MideVioBinding mideVioBinding10 = ca.binding;
                    Intrinsics.checkNotNull(mideVioBinding10);
                    int r;
                    // In tab order the periods are defaultPeriod, period3, period4 and period5.
                    if (Intrinsics.areEqual(view, mideVioBinding10.firstTab)) {
                        r = ca.defaultPeriod;
                    } else {
                        MideVioBinding mideVioBinding11 = ca.binding;
                        Intrinsics.checkNotNull(mideVioBinding11);
                        if (Intrinsics.areEqual(view, mideVioBinding11.secondTab)) {
                            r = ca.period3;
                        } else {
                            MideVioBinding mideVioBinding12 = ca.binding;
                            Intrinsics.checkNotNull(mideVioBinding12);
                            if (Intrinsics.areEqual(view, mideVioBinding12.thirdTab)) {
                                r = ca.period4;
                            } else {
                                MideVioBinding mideVioBinding13 = ca.binding;
                                Intrinsics.checkNotNull(mideVioBinding13);
                                // As on the active-time screen, any other view leaves the switch
                                // here without a reload.
                                if (!Intrinsics.areEqual(view, mideVioBinding13.fourthTab)) {
                                    break;
                                }
                                r = ca.period5;
                            }
                        }
                    }
                    ca.loadCaloriesTrend(r);
                    break;
                }
                break;
            }

            // Distance screen: the same sequence, with its own transition object, animator.
            case 4: {
                DistanceTrendFragment dt = (DistanceTrendFragment) target;
                Intrinsics.checkNotNullParameter(dt, "this$0");
                if (!view.isSelected()) {
                    MideVioBinding mideVioBinding = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding);
                    ((TextView) mideVioBinding.firstTab).setSelected(false);
                    MideVioBinding mideVioBinding2 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding2);
                    mideVioBinding2.secondTab.setSelected(false);
                    MideVioBinding mideVioBinding3 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding3);
                    mideVioBinding3.thirdTab.setSelected(false);
                    MideVioBinding mideVioBinding4 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding4);
                    mideVioBinding4.fourthTab.setSelected(false);
                    int id4 = view.getId();
                    ConstraintSet constraintSet3 = new ConstraintSet();
                    MideVioBinding mideVioBinding5 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding5);
                    constraintSet3.c(mideVioBinding5.container);
                    MideVioBinding mideVioBinding6 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding6);
                    constraintSet3.d(((View) mideVioBinding6.indicator).getId(), 6, id4, 6);
                    MideVioBinding mideVioBinding7 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding7);
                    constraintSet3.d(((View) mideVioBinding7.indicator).getId(), 7, id4, 7);
                    MideVioBinding mideVioBinding8 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding8);
                    DelayedTransitions.begin(mideVioBinding8.container, dt.animator);
                    MideVioBinding mideVioBinding9 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding9);
                    constraintSet3.a(mideVioBinding9.container);
                    view.setSelected(true);
                    MideVioBinding mideVioBinding10 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding10);
                    int n2;
                    // firstTab maps to periodOption2, and the later tabs map to periodOption3
                    // through periodOption5 in order.
                    if (Intrinsics.areEqual(view, mideVioBinding10.firstTab)) {
                        n2 = dt.periodOption2;
                    } else {
                        MideVioBinding mideVioBinding11 = dt.binding;
                        Intrinsics.checkNotNull(mideVioBinding11);
                        if (Intrinsics.areEqual(view, mideVioBinding11.secondTab)) {
                            n2 = dt.periodOption3;
                        } else {
                            MideVioBinding mideVioBinding12 = dt.binding;
                            Intrinsics.checkNotNull(mideVioBinding12);
                            if (Intrinsics.areEqual(view, mideVioBinding12.thirdTab)) {
                                n2 = dt.periodOption4;
                            } else {
                                MideVioBinding mideVioBinding13 = dt.binding;
                                Intrinsics.checkNotNull(mideVioBinding13);
                                // Any other view leaves the switch here without a reload.
                                if (!Intrinsics.areEqual(view, mideVioBinding13.fourthTab)) {
                                    break;
                                }
                                n2 = dt.periodOption5;
                            }
                        }
                    }
                    dt.loadDistanceTrend(n2);
                    break;
                }
                break;
            }

            // Steps screen: the same sequence, with its own transition object, chartAnimator.
            case 5: {
                StepsTrendFragment st = (StepsTrendFragment) target;
                Intrinsics.checkNotNullParameter(st, "this$0");
                if (!view.isSelected()) {
                    MideVioBinding binding = st.binding;
                    Intrinsics.checkNotNull(binding);
                    ((TextView) binding.firstTab).setSelected(false);
                    MideVioBinding binding2 = st.binding;
                    Intrinsics.checkNotNull(binding2);
                    binding2.secondTab.setSelected(false);
                    MideVioBinding binding3 = st.binding;
                    Intrinsics.checkNotNull(binding3);
                    binding3.thirdTab.setSelected(false);
                    MideVioBinding binding4 = st.binding;
                    Intrinsics.checkNotNull(binding4);
                    binding4.fourthTab.setSelected(false);
                    int id5 = view.getId();
                    ConstraintSet constraintSet4 = new ConstraintSet();
                    MideVioBinding binding5 = st.binding;
                    Intrinsics.checkNotNull(binding5);
                    constraintSet4.c(binding5.container);
                    MideVioBinding binding6 = st.binding;
                    Intrinsics.checkNotNull(binding6);
                    constraintSet4.d(((View) binding6.indicator).getId(), 6, id5, 6);
                    MideVioBinding binding7 = st.binding;
                    Intrinsics.checkNotNull(binding7);
                    constraintSet4.d(((View) binding7.indicator).getId(), 7, id5, 7);
                    MideVioBinding binding8 = st.binding;
                    Intrinsics.checkNotNull(binding8);
                    DelayedTransitions.begin(binding8.container, st.chartAnimator);
                    MideVioBinding binding9 = st.binding;
                    Intrinsics.checkNotNull(binding9);
                    constraintSet4.a(binding9.container);
                    view.setSelected(true);
                    MideVioBinding binding10 = st.binding;
                    Intrinsics.checkNotNull(binding10);
                    int i;
                    // firstTab loads periodSelected, and the other tabs load periodIdThree,
                    // periodIdFour and periodIdFive in order.
                    if (Intrinsics.areEqual(view, binding10.firstTab)) {
                        i = st.periodSelected;
                    } else {
                        MideVioBinding binding11 = st.binding;
                        Intrinsics.checkNotNull(binding11);
                        if (Intrinsics.areEqual(view, binding11.secondTab)) {
                            i = st.periodIdThree;
                        } else {
                            MideVioBinding binding12 = st.binding;
                            Intrinsics.checkNotNull(binding12);
                            if (Intrinsics.areEqual(view, binding12.thirdTab)) {
                                i = st.periodIdFour;
                            } else {
                                MideVioBinding binding13 = st.binding;
                                Intrinsics.checkNotNull(binding13);
                                // Any other view leaves the switch here without a reload.
                                if (!Intrinsics.areEqual(view, binding13.fourthTab)) {
                                    break;
                                }
                                i = st.periodIdFive;
                            }
                        }
                    }
                    st.loadStepsTrend(i);
                    break;
                }
                break;
            }

            // The weight screen uses DurationTabsBinding with week, month, six-month and year
            // tabs. It does not pass a period to the load call; it stores the period in
            // selectedPeriod and updates the txtPeriod label, and both happen before
            // loadSydeVan is called with no argument.
            case 6: {
                SydeVanFragment wt = (SydeVanFragment) target;
                Intrinsics.checkNotNullParameter(wt, "this$0");
                if (!view.isSelected()) {
                    DurationTabsBinding durationTabsBinding = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding);
                    durationTabsBinding.weekTab.setSelected(false);
                    DurationTabsBinding durationTabsBinding2 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding2);
                    durationTabsBinding2.monthTab.setSelected(false);
                    DurationTabsBinding durationTabsBinding3 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding3);
                    durationTabsBinding3.sixMonthsTab.setSelected(false);
                    DurationTabsBinding durationTabsBinding4 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding4);
                    durationTabsBinding4.yearTab.setSelected(false);
                    int id6 = view.getId();
                    ConstraintSet constraintSet5 = new ConstraintSet();
                    DurationTabsBinding durationTabsBinding5 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding5);
                    constraintSet5.c(durationTabsBinding5.container);
                    DurationTabsBinding durationTabsBinding6 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding6);
                    constraintSet5.d(durationTabsBinding6.indicator.getId(), 6, id6, 6);
                    DurationTabsBinding durationTabsBinding7 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding7);
                    constraintSet5.d(durationTabsBinding7.indicator.getId(), 7, id6, 7);
                    DurationTabsBinding durationTabsBinding8 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding8);
                    DelayedTransitions.begin(durationTabsBinding8.container, wt.chartAnimator);
                    DurationTabsBinding durationTabsBinding9 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding9);
                    constraintSet5.a(durationTabsBinding9.container);
                    view.setSelected(true);
                    DurationTabsBinding durationTabsBinding10 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding10);
                    // Each tab sets both selectedPeriod and its own txtPeriod label, so keep the
                    // two in step when changing a period.
                    if (Intrinsics.areEqual(view, durationTabsBinding10.weekTab)) {
                        wt.selectedPeriod = wt.periodShort;
                        DurationTabsBinding durationTabsBinding11 = wt.binding;
                        Intrinsics.checkNotNull(durationTabsBinding11);
                        durationTabsBinding11.txtPeriod.setText("7 روز گذشته");
                    } else {
                        DurationTabsBinding durationTabsBinding11 = wt.binding;
                        Intrinsics.checkNotNull(durationTabsBinding11);
                        if (Intrinsics.areEqual(view, durationTabsBinding11.monthTab)) {
                            wt.selectedPeriod = wt.periodMedium;
                            DurationTabsBinding durationTabsBinding12 = wt.binding;
                            Intrinsics.checkNotNull(durationTabsBinding12);
                            durationTabsBinding12.txtPeriod.setText("30 روز گذشته");
                        } else {
                            DurationTabsBinding durationTabsBinding12 = wt.binding;
                            Intrinsics.checkNotNull(durationTabsBinding12);
                            if (Intrinsics.areEqual(view, durationTabsBinding12.sixMonthsTab)) {
                                wt.selectedPeriod = wt.periodLong;
                                DurationTabsBinding durationTabsBinding13 = wt.binding;
                                Intrinsics.checkNotNull(durationTabsBinding13);
                                durationTabsBinding13.txtPeriod.setText("6 ماه گذشته");
                            } else {
                                DurationTabsBinding durationTabsBinding13 = wt.binding;
                                Intrinsics.checkNotNull(durationTabsBinding13);
                                // A view that is not one of the four tabs leaves selectedPeriod
                                // and txtPeriod unchanged and skips the reload. It is still
                                // selected and the indicator still moves.
                                if (!Intrinsics.areEqual(view, durationTabsBinding13.yearTab)) {
                                    break;
                                }
                                wt.selectedPeriod = wt.periodYear;
                                DurationTabsBinding durationTabsBinding14 = wt.binding;
                                Intrinsics.checkNotNull(durationTabsBinding14);
                                durationTabsBinding14.txtPeriod.setText("1 سال گذشته");
                            }
                        }
                    }
                    wt.loadSydeVan();
                    break;
                }
                break;
            }
        }
    }
}
