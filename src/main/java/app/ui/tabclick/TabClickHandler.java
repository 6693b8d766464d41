/*
 * Handles clicks from the tab strips of seven screens with one listener; kind picks the branch and
 * fixes the type that target is cast to. For the main screen it maps the clicked bottom-bar view
 * to a page index. It then retints the old and new tab icon and label and switches the pager
 * without animation. Each other branch clears the selected state of four tab views and moves an
 * indicator under the clicked tab with an animated ConstraintSet change. It marks the clicked view
 * selected, then turns a pager or reloads chart data for the chosen period. Branches 1 to 6 read
 * the fragment's binding field and throw when it is null.
 */
package app.ui.tabclick;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewpager2.widget.ViewPager2;

import midevio.MideVioFragment;

import databinding.FragmentDirectionBinding;

import app.callbacks.CaloriesTrendFragment;

import com.valtedor.app.modules.main.MainActivity;
import com.valtedor.app.modules.store.StoreActivity;

import app.databinding.MideVioBinding;
import app.databinding.DurationTabsBinding;

import app.direction.DirectionFragment;

import app.ui.distancetrend.DistanceTrendFragment;

import kotlin.jvm.internal.Intrinsics;

import sb.StepsTrendFragment;

import androidx.transition.TransitionManager;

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
    /**
     * Never reassigned after construction. Each constructor writes both fields together, so the
     * cast in each branch of onClick matches the type the handler was built with.
     */
    public final Object target;

    /**
     * Overloads differ only in parameter type, so the constructor, and with it kind, is chosen at
     * compile time from the argument's static type.
     */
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
        // There is no default branch. The constructors only produce kinds 0 to 6, so every handler
        // reaches exactly one case.
        switch (kind) {
            case 0: {
                // This cast cannot fail for a handler built by the MainActivity constructor,
                // because only that constructor sets kind to 0.
                MainActivity ma = (MainActivity) target;
                // These are Kotlin null guards; a null target or view throws here before any
                // binding is read.
                Intrinsics.checkNotNullParameter(ma, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                int j;
                // Maps the clicked view to a page index: first 0, second 1, centre 2, direction 3,
                // last 4. Any other view falls back to 0. centerTab is read from the activity
                // binding itself, not from bottomBar.
                if (Intrinsics.areEqual(view, ma.getBinding().bottomBar.tab0Container)) {
                    j = 0;
                } else if (Intrinsics.areEqual(view, ma.getBinding().bottomBar.tab1Container)) {
                    j = 1;
                } else if (Intrinsics.areEqual(view, ma.getBinding().homeIcon)) {
                    j = 2;
                } else if (Intrinsics.areEqual(view, ma.getBinding().bottomBar.tab3Container)) {
                    j = 3;
                } else if (Intrinsics.areEqual(view, ma.getBinding().bottomBar.tab4Container)) {
                    j = 4;
                } else {
                    j = 0;
                }

                // Clicking the tab for the page already shown changes nothing. For example, with
                // the pager on page 1 a click on tab3Container gives j = 3. Page 1's icon and
                // label are untinted, page 3's are tinted, and the pager jumps to 3.
                if (j != ma.getBinding().pager.getCurrentItem()) {
                    // Both getCurrentItem calls still return the old page, because the pager is
                    // switched only after all four tint calls.
                    ma.setTabIconTint(ma.getTabIcon(ma.getBinding().pager.getCurrentItem()), false);
                    ma.setTabIconTint(ma.getTabIcon(j), true);
                    ma.setTabTextTint(ma.getTabLabel(ma.getBinding().pager.getCurrentItem()), false);
                    ma.setTabTextTint(ma.getTabLabel(j), true);

                    // The page is picked by comparing the view again rather than from j. Passing
                    // false switches pages without a scroll animation.
                    if (Intrinsics.areEqual(view, ma.getBinding().bottomBar.tab4Container)) {
                        ma.getBinding().pager.setCurrentItem(4, false);
                    } else if (Intrinsics.areEqual(view, ma.getBinding().bottomBar.tab3Container)) {
                        ma.getBinding().pager.setCurrentItem(3, false);
                    } else if (Intrinsics.areEqual(view, ma.getBinding().homeIcon)) {
                        ma.getBinding().pager.setCurrentItem(2, false);
                    } else if (Intrinsics.areEqual(view, ma.getBinding().bottomBar.tab1Container)) {
                        ma.getBinding().pager.setCurrentItem(1, false);
                    } else if (Intrinsics.areEqual(view, ma.getBinding().bottomBar.tab0Container)) {
                        ma.getBinding().pager.setCurrentItem(0, false);
                    }
                }
                break;
            }

            // Direction screen: four text tabs over a pager. An indicator view is moved under the
            // chosen tab.
            case 1: {
                DirectionFragment df = (DirectionFragment) target;
                Intrinsics.checkNotNullParameter(df, "this$0");
                // A click on the tab that is already selected is ignored, so neither the indicator
                // nor the pager moves.
                if (!view.isSelected()) {
                    // All four tabs are cleared first, so only the clicked view is selected once
                    // setSelected(true) runs below.
                    FragmentDirectionBinding binding = df.binding;
                    Intrinsics.checkNotNull(binding);
                    ((TextView) binding.txtWorkouts).setSelected(false);
                    FragmentDirectionBinding binding2 = df.binding;
                    Intrinsics.checkNotNull(binding2);
                    ((TextView) binding2.txtEvents).setSelected(false);
                    FragmentDirectionBinding binding3 = df.binding;
                    Intrinsics.checkNotNull(binding3);
                    ((TextView) binding3.txtChallenges).setSelected(false);
                    FragmentDirectionBinding binding4 = df.binding;
                    Intrinsics.checkNotNull(binding4);
                    ((TextView) binding4.txtMap).setSelected(false);
                    // Move the indicator under the clicked tab with an animated transition
                    int id = view.getId();
                    // clone copies the current constraints of cnsTabs, so only the indicator's
                    // start and end anchors change when the set is applied.
                    ConstraintSet constraintSet = new ConstraintSet();
                    FragmentDirectionBinding binding5 = df.binding;
                    Intrinsics.checkNotNull(binding5);
                    constraintSet.clone((ConstraintLayout) binding5.cnsTabs);
                    FragmentDirectionBinding binding6 = df.binding;
                    Intrinsics.checkNotNull(binding6);
                    // Anchors 6 and 7 are ConstraintSet.START and END. Tying both sides of
                    // vSelectedTab to the same sides of the clicked view gives the indicator that
                    // view's horizontal span.
                    constraintSet.connect(((View) binding6.vSelectedTab).getId(), 6, id, 6);
                    FragmentDirectionBinding binding7 = df.binding;
                    Intrinsics.checkNotNull(binding7);
                    constraintSet.connect(((View) binding7.vSelectedTab).getId(), 7, id, 7);
                    FragmentDirectionBinding binding8 = df.binding;
                    Intrinsics.checkNotNull(binding8);
                    // beginDelayedTransition has to run before applyTo so the layout change is
                    // captured and animated with the fragment's transition. Applied the other way
                    // round, the indicator would jump without animation.
                    TransitionManager.beginDelayedTransition((ConstraintLayout) binding8.cnsTabs, df.transition);
                    FragmentDirectionBinding binding9 = df.binding;
                    Intrinsics.checkNotNull(binding9);
                    constraintSet.applyTo((ConstraintLayout) binding9.cnsTabs);
                    // Setting the flag here is what makes the isSelected guard above ignore the
                    // next click on this tab.
                    view.setSelected(true);
                    FragmentDirectionBinding binding10 = df.binding;
                    Intrinsics.checkNotNull(binding10);
                    // Tabs map to pages in layout order: txtWorkouts 0, txtChallenges 1, txtEvents 2,
                    // txtMap 3. A view that is none of these is still marked selected and moves
                    // the indicator, but the page stays where it is.
                    if (Intrinsics.areEqual(view, binding10.txtMap)) {
                        // Unlike the main bar, these page changes pass true, so the pager scrolls
                        // to the page.
                        FragmentDirectionBinding binding11 = df.binding;
                        Intrinsics.checkNotNull(binding11);
                        ((ViewPager2) binding11.pager).setCurrentItem(3, true);
                        // Each matched tab returns straight out of onClick. Nothing after the
                        // switch would run in any case.
                        return;
                    }
                    FragmentDirectionBinding binding12 = df.binding;
                    Intrinsics.checkNotNull(binding12);
                    if (Intrinsics.areEqual(view, binding12.txtEvents)) {
                        FragmentDirectionBinding binding13 = df.binding;
                        Intrinsics.checkNotNull(binding13);
                        ((ViewPager2) binding13.pager).setCurrentItem(2, true);
                        return;
                    }
                    FragmentDirectionBinding binding14 = df.binding;
                    Intrinsics.checkNotNull(binding14);
                    if (Intrinsics.areEqual(view, binding14.txtChallenges)) {
                        FragmentDirectionBinding binding15 = df.binding;
                        Intrinsics.checkNotNull(binding15);
                        ((ViewPager2) binding15.pager).setCurrentItem(1, true);
                        return;
                    }
                    FragmentDirectionBinding binding16 = df.binding;
                    Intrinsics.checkNotNull(binding16);
                    if (Intrinsics.areEqual(view, binding16.txtWorkouts)) {
                        FragmentDirectionBinding binding17 = df.binding;
                        Intrinsics.checkNotNull(binding17);
                        ((ViewPager2) binding17.pager).setCurrentItem(0, true);
                        return;
                    }
                    // Reached only when the clicked view is none of the four tabs.
                    break;
                }
                break;
            }

            // Active-time screen: four period tabs over a chart. The chosen period's value is
            // passed to loadMideVio.
            case 2: {
                MideVioFragment atf = (MideVioFragment) target;
                Intrinsics.checkNotNullParameter(atf, "this$0");
                // Reselecting the current period neither moves the indicator nor reloads the
                // chart.
                if (!view.isSelected()) {
                    // txt7Days, txt30Days, txt6Month and txt1Year are all cleared before the
                    // clicked view is marked selected.
                    MideVioBinding mideVioBinding = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding);
                    ((TextView) mideVioBinding.txt7Days).setSelected(false);
                    MideVioBinding mideVioBinding2 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding2);
                    mideVioBinding2.txt30Days.setSelected(false);
                    MideVioBinding mideVioBinding3 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding3);
                    mideVioBinding3.txt6Month.setSelected(false);
                    MideVioBinding mideVioBinding4 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding4);
                    mideVioBinding4.txt1Year.setSelected(false);
                    int id2 = view.getId();
                    ConstraintSet constraintSet = new ConstraintSet();
                    MideVioBinding mideVioBinding5 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding5);
                    constraintSet.clone(mideVioBinding5.cnsPeriods);
                    MideVioBinding mideVioBinding6 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding6);
                    // The same START and END anchoring as the direction tabs: vSelectedPeriod
                    // takes the clicked period tab's horizontal span.
                    constraintSet.connect(((View) mideVioBinding6.vSelectedPeriod).getId(), 6, id2, 6);
                    MideVioBinding mideVioBinding7 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding7);
                    constraintSet.connect(((View) mideVioBinding7.vSelectedPeriod).getId(), 7, id2, 7);
                    MideVioBinding mideVioBinding8 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding8);
                    // chartAnimation is the transition used for the indicator move. It starts
                    // before applyTo below so the move is animated.
                    TransitionManager.beginDelayedTransition(mideVioBinding8.cnsPeriods, atf.chartAnimation);
                    MideVioBinding mideVioBinding9 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding9);
                    constraintSet.applyTo(mideVioBinding9.cnsPeriods);
                    view.setSelected(true);
                    MideVioBinding mideVioBinding10 = atf.binding;
                    Intrinsics.checkNotNull(mideVioBinding10);
                    int n;
                    // Each tab reads one period field of the fragment: txt7Days defaultPeriod,
                    // txt30Days periodThree, txt6Month periodFour, txt1Year periodFive.
                    if (Intrinsics.areEqual(view, mideVioBinding10.txt7Days)) {
                        n = atf.defaultPeriod;
                    } else {
                        MideVioBinding mideVioBinding11 = atf.binding;
                        Intrinsics.checkNotNull(mideVioBinding11);
                        if (Intrinsics.areEqual(view, mideVioBinding11.txt30Days)) {
                            n = atf.periodThree;
                        } else {
                            MideVioBinding mideVioBinding12 = atf.binding;
                            Intrinsics.checkNotNull(mideVioBinding12);
                            if (Intrinsics.areEqual(view, mideVioBinding12.txt6Month)) {
                                n = atf.periodFour;
                            } else {
                                MideVioBinding mideVioBinding13 = atf.binding;
                                Intrinsics.checkNotNull(mideVioBinding13);
                                // A view outside the four tabs breaks out before loadMideVio, so n
                                // is only read after one of the four assignments.
                                if (!Intrinsics.areEqual(view, mideVioBinding13.txt1Year)) {
                                    break;
                                }
                                n = atf.periodFive;
                            }
                        }
                    }
                    // The reload starts in the same click, after the indicator change has been
                    // applied.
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
                    // This screen's binding field is _binding. Each read is null-checked, so a
                    // click while it is null throws at the first check.
                    MideVioBinding mideVioBinding = ca._binding;
                    Intrinsics.checkNotNull(mideVioBinding);
                    ((TextView) mideVioBinding.txt7Days).setSelected(false);
                    MideVioBinding mideVioBinding2 = ca._binding;
                    Intrinsics.checkNotNull(mideVioBinding2);
                    mideVioBinding2.txt30Days.setSelected(false);
                    MideVioBinding mideVioBinding3 = ca._binding;
                    Intrinsics.checkNotNull(mideVioBinding3);
                    mideVioBinding3.txt6Month.setSelected(false);
                    MideVioBinding mideVioBinding4 = ca._binding;
                    Intrinsics.checkNotNull(mideVioBinding4);
                    mideVioBinding4.txt1Year.setSelected(false);
                    int id3 = view.getId();
                    ConstraintSet constraintSet2 = new ConstraintSet();
                    MideVioBinding mideVioBinding5 = ca._binding;
                    Intrinsics.checkNotNull(mideVioBinding5);
                    constraintSet2.clone(mideVioBinding5.cnsPeriods);
                    MideVioBinding mideVioBinding6 = ca._binding;
                    Intrinsics.checkNotNull(mideVioBinding6);
                    constraintSet2.connect(((View) mideVioBinding6.vSelectedPeriod).getId(), 6, id3, 6);
                    MideVioBinding mideVioBinding7 = ca._binding;
                    Intrinsics.checkNotNull(mideVioBinding7);
                    constraintSet2.connect(((View) mideVioBinding7.vSelectedPeriod).getId(), 7, id3, 7);
                    MideVioBinding mideVioBinding8 = ca._binding;
                    Intrinsics.checkNotNull(mideVioBinding8);
                    // The calories screen animates the indicator with its transition field.
                    TransitionManager.beginDelayedTransition(mideVioBinding8.cnsPeriods, ca.transition);
                    MideVioBinding mideVioBinding9 = ca._binding;
                    Intrinsics.checkNotNull(mideVioBinding9);
                    constraintSet2.applyTo(mideVioBinding9.cnsPeriods);
                    view.setSelected(true);
                    MideVioBinding mideVioBinding10 = ca._binding;
                    Intrinsics.checkNotNull(mideVioBinding10);
                    int r;
                    // The period fields are read in tab order: txt7Days defaultPeriod, txt30Days
                    // period3, txt6Month period4, txt1Year period5.
                    if (Intrinsics.areEqual(view, mideVioBinding10.txt7Days)) {
                        r = ca.defaultPeriod;
                    } else {
                        MideVioBinding mideVioBinding11 = ca._binding;
                        Intrinsics.checkNotNull(mideVioBinding11);
                        if (Intrinsics.areEqual(view, mideVioBinding11.txt30Days)) {
                            r = ca.period3;
                        } else {
                            MideVioBinding mideVioBinding12 = ca._binding;
                            Intrinsics.checkNotNull(mideVioBinding12);
                            if (Intrinsics.areEqual(view, mideVioBinding12.txt6Month)) {
                                r = ca.period4;
                            } else {
                                MideVioBinding mideVioBinding13 = ca._binding;
                                Intrinsics.checkNotNull(mideVioBinding13);
                                // A view outside the four tabs leaves through this break, so
                                // loadCaloriesTrend is not called and r is never read unset.
                                if (!Intrinsics.areEqual(view, mideVioBinding13.txt1Year)) {
                                    break;
                                }
                                r = ca.period5;
                            }
                        }
                    }
                    // loadCaloriesTrend receives the period value picked for the clicked tab.
                    ca.loadCaloriesTrend(r);
                    break;
                }
                break;
            }

            // Distance screen: the same period-tab sequence on MideVioBinding, with its own option
            // fields and loadDistanceTrend.
            case 4: {
                DistanceTrendFragment dt = (DistanceTrendFragment) target;
                Intrinsics.checkNotNullParameter(dt, "this$0");
                // Reselecting the current period tab changes nothing here either.
                if (!view.isSelected()) {
                    MideVioBinding mideVioBinding = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding);
                    ((TextView) mideVioBinding.txt7Days).setSelected(false);
                    MideVioBinding mideVioBinding2 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding2);
                    mideVioBinding2.txt30Days.setSelected(false);
                    MideVioBinding mideVioBinding3 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding3);
                    mideVioBinding3.txt6Month.setSelected(false);
                    MideVioBinding mideVioBinding4 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding4);
                    mideVioBinding4.txt1Year.setSelected(false);
                    int id4 = view.getId();
                    ConstraintSet constraintSet3 = new ConstraintSet();
                    MideVioBinding mideVioBinding5 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding5);
                    constraintSet3.clone(mideVioBinding5.cnsPeriods);
                    MideVioBinding mideVioBinding6 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding6);
                    constraintSet3.connect(((View) mideVioBinding6.vSelectedPeriod).getId(), 6, id4, 6);
                    MideVioBinding mideVioBinding7 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding7);
                    constraintSet3.connect(((View) mideVioBinding7.vSelectedPeriod).getId(), 7, id4, 7);
                    MideVioBinding mideVioBinding8 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding8);
                    // The distance screen animates the indicator with its transition field.
                    TransitionManager.beginDelayedTransition(mideVioBinding8.cnsPeriods, dt.transition);
                    MideVioBinding mideVioBinding9 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding9);
                    constraintSet3.applyTo(mideVioBinding9.cnsPeriods);
                    view.setSelected(true);
                    MideVioBinding mideVioBinding10 = dt.binding;
                    Intrinsics.checkNotNull(mideVioBinding10);
                    int n2;
                    // txt7Days maps to selectedPeriodOption2, and the later tabs map to selectedPeriodOption3
                    // through periodOption5 in order.
                    if (Intrinsics.areEqual(view, mideVioBinding10.txt7Days)) {
                        n2 = dt.selectedPeriodOption2;
                    } else {
                        MideVioBinding mideVioBinding11 = dt.binding;
                        Intrinsics.checkNotNull(mideVioBinding11);
                        if (Intrinsics.areEqual(view, mideVioBinding11.txt30Days)) {
                            n2 = dt.selectedPeriodOption3;
                        } else {
                            MideVioBinding mideVioBinding12 = dt.binding;
                            Intrinsics.checkNotNull(mideVioBinding12);
                            if (Intrinsics.areEqual(view, mideVioBinding12.txt6Month)) {
                                n2 = dt.selectedPeriodOption4;
                            } else {
                                MideVioBinding mideVioBinding13 = dt.binding;
                                Intrinsics.checkNotNull(mideVioBinding13);
                                // A view outside the four tabs breaks before loadDistanceTrend, so
                                // n2 is only read once assigned.
                                if (!Intrinsics.areEqual(view, mideVioBinding13.txt1Year)) {
                                    break;
                                }
                                n2 = dt.selectedPeriodOption5;
                            }
                        }
                    }
                    // loadDistanceTrend receives the option value of the clicked tab.
                    dt.loadDistanceTrend(n2);
                    break;
                }
                break;
            }

            // Steps screen: the same period-tab sequence, animated with chartAnimator and reloaded
            // through loadStepsTrend.
            case 5: {
                StepsTrendFragment st = (StepsTrendFragment) target;
                Intrinsics.checkNotNullParameter(st, "this$0");
                // Reselecting the current period tab neither moves the indicator nor reloads.
                if (!view.isSelected()) {
                    MideVioBinding binding = st.binding;
                    Intrinsics.checkNotNull(binding);
                    ((TextView) binding.txt7Days).setSelected(false);
                    MideVioBinding binding2 = st.binding;
                    Intrinsics.checkNotNull(binding2);
                    binding2.txt30Days.setSelected(false);
                    MideVioBinding binding3 = st.binding;
                    Intrinsics.checkNotNull(binding3);
                    binding3.txt6Month.setSelected(false);
                    MideVioBinding binding4 = st.binding;
                    Intrinsics.checkNotNull(binding4);
                    binding4.txt1Year.setSelected(false);
                    int id5 = view.getId();
                    ConstraintSet constraintSet4 = new ConstraintSet();
                    MideVioBinding binding5 = st.binding;
                    Intrinsics.checkNotNull(binding5);
                    constraintSet4.clone(binding5.cnsPeriods);
                    MideVioBinding binding6 = st.binding;
                    Intrinsics.checkNotNull(binding6);
                    constraintSet4.connect(((View) binding6.vSelectedPeriod).getId(), 6, id5, 6);
                    MideVioBinding binding7 = st.binding;
                    Intrinsics.checkNotNull(binding7);
                    constraintSet4.connect(((View) binding7.vSelectedPeriod).getId(), 7, id5, 7);
                    MideVioBinding binding8 = st.binding;
                    Intrinsics.checkNotNull(binding8);
                    // chartAnimator is the transition for the indicator move and starts before
                    // applyTo below.
                    TransitionManager.beginDelayedTransition(binding8.cnsPeriods, st.chartAnimator);
                    MideVioBinding binding9 = st.binding;
                    Intrinsics.checkNotNull(binding9);
                    constraintSet4.applyTo(binding9.cnsPeriods);
                    view.setSelected(true);
                    MideVioBinding binding10 = st.binding;
                    Intrinsics.checkNotNull(binding10);
                    int i;
                    // txt7Days loads periodSelected, and the other tabs load periodIdThree,
                    // periodIdFour and periodIdFive in order.
                    if (Intrinsics.areEqual(view, binding10.txt7Days)) {
                        i = st.periodSelected;
                    } else {
                        MideVioBinding binding11 = st.binding;
                        Intrinsics.checkNotNull(binding11);
                        if (Intrinsics.areEqual(view, binding11.txt30Days)) {
                            i = st.periodIdThree;
                        } else {
                            MideVioBinding binding12 = st.binding;
                            Intrinsics.checkNotNull(binding12);
                            if (Intrinsics.areEqual(view, binding12.txt6Month)) {
                                i = st.periodIdFour;
                            } else {
                                MideVioBinding binding13 = st.binding;
                                Intrinsics.checkNotNull(binding13);
                                // A view outside the four tabs breaks out here, so loadStepsTrend
                                // is not called and i is never read unset.
                                if (!Intrinsics.areEqual(view, binding13.txt1Year)) {
                                    break;
                                }
                                i = st.periodIdFive;
                            }
                        }
                    }
                    // loadStepsTrend receives the period id picked above.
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
                // Reselecting the current period tab leaves the label, the selected period and the
                // chart unchanged.
                if (!view.isSelected()) {
                    // DurationTabsBinding has its own txt7Days, txt30Days, txt6Month and txt1Year
                    // fields, and all four are cleared before the clicked view is marked selected.
                    DurationTabsBinding durationTabsBinding = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding);
                    durationTabsBinding.txt7Days.setSelected(false);
                    DurationTabsBinding durationTabsBinding2 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding2);
                    durationTabsBinding2.txt30Days.setSelected(false);
                    DurationTabsBinding durationTabsBinding3 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding3);
                    durationTabsBinding3.txt6Month.setSelected(false);
                    DurationTabsBinding durationTabsBinding4 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding4);
                    durationTabsBinding4.txt1Year.setSelected(false);
                    int id6 = view.getId();
                    ConstraintSet constraintSet5 = new ConstraintSet();
                    DurationTabsBinding durationTabsBinding5 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding5);
                    constraintSet5.clone(durationTabsBinding5.cnsPeriods);
                    DurationTabsBinding durationTabsBinding6 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding6);
                    // The same START and END anchoring: vSelectedPeriod takes the horizontal span
                    // of the clicked tab in cnsPeriods.
                    constraintSet5.connect(durationTabsBinding6.vSelectedPeriod.getId(), 6, id6, 6);
                    DurationTabsBinding durationTabsBinding7 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding7);
                    constraintSet5.connect(durationTabsBinding7.vSelectedPeriod.getId(), 7, id6, 7);
                    DurationTabsBinding durationTabsBinding8 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding8);
                    // This screen animates the indicator with chartAnimator, started before
                    // applyTo below.
                    TransitionManager.beginDelayedTransition(durationTabsBinding8.cnsPeriods, wt.chartAnimator);
                    DurationTabsBinding durationTabsBinding9 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding9);
                    constraintSet5.applyTo(durationTabsBinding9.cnsPeriods);
                    view.setSelected(true);
                    DurationTabsBinding durationTabsBinding10 = wt.binding;
                    Intrinsics.checkNotNull(durationTabsBinding10);
                    if (Intrinsics.areEqual(view, durationTabsBinding10.txt7Days)) {
                        // The tabs map in order to periodShort, periodMedium, periodLong and
                        // periodYear. Each branch pairs the value with a fixed label text written
                        // to txtPeriod.
                        wt.selectedPeriod = wt.periodShort;
                        DurationTabsBinding durationTabsBinding11 = wt.binding;
                        Intrinsics.checkNotNull(durationTabsBinding11);
                        durationTabsBinding11.txtPeriod.setText("7 روز گذشته");
                    } else {
                        DurationTabsBinding durationTabsBinding11 = wt.binding;
                        Intrinsics.checkNotNull(durationTabsBinding11);
                        if (Intrinsics.areEqual(view, durationTabsBinding11.txt30Days)) {
                            wt.selectedPeriod = wt.periodMedium;
                            DurationTabsBinding durationTabsBinding12 = wt.binding;
                            Intrinsics.checkNotNull(durationTabsBinding12);
                            durationTabsBinding12.txtPeriod.setText("30 روز گذشته");
                        } else {
                            DurationTabsBinding durationTabsBinding12 = wt.binding;
                            Intrinsics.checkNotNull(durationTabsBinding12);
                            if (Intrinsics.areEqual(view, durationTabsBinding12.txt6Month)) {
                                wt.selectedPeriod = wt.periodLong;
                                DurationTabsBinding durationTabsBinding13 = wt.binding;
                                Intrinsics.checkNotNull(durationTabsBinding13);
                                durationTabsBinding13.txtPeriod.setText("6 ماه گذشته");
                            } else {
                                DurationTabsBinding durationTabsBinding13 = wt.binding;
                                Intrinsics.checkNotNull(durationTabsBinding13);
                                if (!Intrinsics.areEqual(view, durationTabsBinding13.txt1Year)) {
                                    // A view outside the four tabs leaves through this break, so
                                    // selectedPeriod, the label and the chart stay as they were.
                                    // The indicator has still moved and the view is marked
                                    // selected.
                                    break;
                                }
                                wt.selectedPeriod = wt.periodYear;
                                DurationTabsBinding durationTabsBinding14 = wt.binding;
                                Intrinsics.checkNotNull(durationTabsBinding14);
                                durationTabsBinding14.txtPeriod.setText("1 سال گذشته");
                            }
                        }
                    }
                    // loadSydeVan takes no argument; it is called only after one of the four
                    // branches has stored a period.
                    wt.loadSydeVan();
                    break;
                }
                break;
            }
        }
    }
}
