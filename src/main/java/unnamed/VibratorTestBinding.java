/*
 * Holds direct references to the views of the vibrator test layout, whose root is a LinearLayout.
 * inflate builds the tree from AppLayouts.activity_vibrator_test and optionally attaches it to
 * parent. bind then looks up eleven children by id through ViewFinder and fails with a
 * NullPointerException naming the first missing one. All fields are final and are assigned once by
 * the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

public final class VibratorTestBinding {
    public final Button btnCommit;
    public final Button btnTypeA;
    public final Button btnTypeB;
    public final Button btnTypeC;
    public final Button btnTypeD;
    public final Button btnTypeE;
    public final CheckBox cbRepeat;
    public final EditText etContinue;
    public final EditText etRepeatCount;
    public final EditText etRepeatInterval;
    public final EditText etStrength;
    /**
     * Returned by getRoot; bind casts the given root to LinearLayout, so the layout's root must be
     * one.
     */
    public final LinearLayout rootView;

    /**
     * Parameters follow lookup order in bind, not field declaration order. btnCommit comes after
     * etRepeatInterval and etStrength comes last, so swapping arguments of the same type would
     * still compile but bind the wrong views.
     */
    public VibratorTestBinding(LinearLayout rootView, Button btnTypeA, Button btnTypeB, Button btnTypeC, Button btnTypeD, Button btnTypeE, EditText etContinue, CheckBox cbRepeat, EditText etRepeatCount, EditText etRepeatInterval, Button btnCommit, EditText etStrength) {
        this.rootView = rootView;
        this.btnTypeA = btnTypeA;
        this.btnTypeB = btnTypeB;
        this.btnTypeC = btnTypeC;
        this.btnTypeD = btnTypeD;
        this.btnTypeE = btnTypeE;
        this.etContinue = etContinue;
        this.cbRepeat = cbRepeat;
        this.etRepeatCount = etRepeatCount;
        this.etRepeatInterval = etRepeatInterval;
        this.btnCommit = btnCommit;
        this.etStrength = etStrength;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static VibratorTestBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent and no attaching; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static VibratorTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the root afterwards, so bind gets the tree
        // root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(AppLayouts.activity_vibrator_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VibratorTestBinding bind(View rootView) {
        // id is updated before each lookup so the final throw names the view that failed. For
        // example, if all five type buttons resolve but chixu is absent, id still holds
        // ViewIds.chixu. Later views are not checked.
        int id = ViewIds.bt_type_a;
        Button btnTypeA = (Button) ViewFinder.findChildViewById(rootView, id);
        if (btnTypeA != null) {
            id = ViewIds.bt_type_b;
            Button btnTypeB = (Button) ViewFinder.findChildViewById(rootView, id);
            if (btnTypeB != null) {
                id = ViewIds.bt_type_c;
                Button btnTypeC = (Button) ViewFinder.findChildViewById(rootView, id);
                if (btnTypeC != null) {
                    id = ViewIds.bt_type_d;
                    Button btnTypeD = (Button) ViewFinder.findChildViewById(rootView, id);
                    if (btnTypeD != null) {
                        id = ViewIds.bt_type_e;
                        Button btnTypeE = (Button) ViewFinder.findChildViewById(rootView, id);
                        if (btnTypeE != null) {
                            id = ViewIds.chixu;
                            // Field and resource names differ from here on. chixu feeds
                            // etContinue, chongfu feeds cbRepeat, chongfu_cishu feeds
                            // etRepeatCount, chongfu_jiange feeds etRepeatInterval and qiangdu
                            // feeds etStrength. Any layout edit must keep these ids.
                            EditText etContinue = (EditText) ViewFinder.findChildViewById(rootView, id);
                            if (etContinue != null) {
                                id = ViewIds.chongfu;
                                CheckBox cbRepeat = (CheckBox) ViewFinder.findChildViewById(rootView, id);
                                if (cbRepeat != null) {
                                    id = ViewIds.chongfu_cishu;
                                    EditText etRepeatCount = (EditText) ViewFinder.findChildViewById(rootView, id);
                                    if (etRepeatCount != null) {
                                        id = ViewIds.chongfu_jiange;
                                        EditText etRepeatInterval = (EditText) ViewFinder.findChildViewById(rootView, id);
                                        if (etRepeatInterval != null) {
                                            id = ViewIds.commit;
                                            Button btnCommit = (Button) ViewFinder.findChildViewById(rootView, id);
                                            if (btnCommit != null) {
                                                id = ViewIds.qiangdu;
                                                EditText etStrength = (EditText) ViewFinder.findChildViewById(rootView, id);
                                                if (etStrength != null) {
                                                    // Reached only when all eleven views exist. The
                                                    // LinearLayout cast throws ClassCastException if the
                                                    // layout root has another type.
                                                    return new VibratorTestBinding((LinearLayout) rootView, btnTypeA, btnTypeB, btnTypeC, btnTypeD, btnTypeE, etContinue, cbRepeat, etRepeatCount, etRepeatInterval, btnCommit, etStrength);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. getResourceName turns the last assigned id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
