package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class WidgetGroup extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public WidgetGroup() {
    }

    public void addWidget(ConstraintWidget widget) {
        children.add(widget);

        // The cast expects any current parent to be a WidgetGroup. The widget is already in this
        // list before that parent removes it.
        if (widget.Oooo0o() != null) {
            ((WidgetGroup)widget.Oooo0o()).removeWidget(widget);
        }

        widget.o0000o0o(this);
    }

    public void updateAll() {
        // children is public and non-final, so it can be null here.
        if(this.children == null) {
            return;
        }

        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget child = this.children.get(i);

            // Only nested groups are visited; plain child widgets get no call.
            if(child instanceof WidgetGroup) {
                ((WidgetGroup)child).updateAll();
            }
        }
    }

    public void removeWidget(ConstraintWidget widget) {
        children.remove(widget);
        widget.o0ooOOo();
    }

    @Override
    public void o0OO00O(WidgetCache cache) {
        super.o0OO00O(cache);
        int size = children.size();

        for (int i = 0; i < size; ++i) {
            children.get(i).o0OO00O(cache);
        }
    }

    @Override
    public void o0ooOOo() {
        children.clear();
        super.o0ooOOo();
    }

    public ArrayList<ConstraintWidget> getChildren() {
        return children;
    }

    public void clearChildren() {
        this.children.clear();
    }
}
