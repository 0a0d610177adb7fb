/*
 * Binds the three contact-list views of SixinContactFragment by id, in the form ButterKnife
 * generates for @Bind fields. findRequiredView fails, naming the quoted field, when a view id is
 * absent from the layout. unbind clears every field so the fragment no longer holds the views.
 */
package plugin.main.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import core.chat.views.navi.SideBar;

import plugin.main.R;

public class SixinContactFragment$$ViewBinder<T extends SixinContactFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only names the field in error messages.
        view = finder.findRequiredView(source, R.id.fragment_sixin_contact_listview, "field 'sortListView'");
        target.sortListView = finder.castView(view, R.id.fragment_sixin_contact_listview, "field 'sortListView'");
        view = finder.findRequiredView(source, R.id.fragment_sixin_contact_sidebar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.fragment_sixin_contact_sidebar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.fragment_sixin_contact_letterdialog, "field 'dialog'");
        target.dialog = finder.castView(view, R.id.fragment_sixin_contact_letterdialog, "field 'dialog'");
    }

    @Override public void unbind(T target) {
        target.sortListView = null;
        target.sideBar = null;
        target.dialog = null;
    }
}
