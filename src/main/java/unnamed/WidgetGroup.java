/*
 * Groups ConstraintWidgets under one widget, keeping them in a children list and setting itself as
 * each child's parent. Adding a widget detaches it from its old group first; reset empties the
 * list, while resetSolverVariables and updateAll recurse into the children.
 */
package unnamed;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class WidgetGroup extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public WidgetGroup() {
    }

    public void addWidget(ConstraintWidget widget) {
        children.add(widget);

        // Any old parent is cast to WidgetGroup; its removeWidget also resets the widget, and
        // setParent comes after so the new parent is set once that reset is done.
        if (widget.getParent() != null) {
            ((WidgetGroup)widget.getParent()).removeWidget(widget);
        }

        widget.setParent(this);
    }

    public void updateAll() {
        if(this.children == null) {
            return;
        }

        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget child = this.children.get(i);

            if(child instanceof WidgetGroup) {
                ((WidgetGroup)child).updateAll();
            }
        }
    }

    public void removeWidget(ConstraintWidget widget) {
        children.remove(widget);
        widget.reset();
    }

    @Override
    public void resetSolverVariables(Cache cache) {
        super.resetSolverVariables(cache);
        int size = children.size();

        for (int i = 0; i < size; ++i) {
            children.get(i).resetSolverVariables(cache);
        }
    }

    @Override
    public void reset() {
        // Children are dropped from the list here but are not reset themselves.
        children.clear();
        super.reset();
    }

    public ArrayList<ConstraintWidget> getChildren() {
        return children;
    }

    public void clearChildren() {
        this.children.clear();
    }
}
