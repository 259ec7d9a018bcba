package unnamed;

import android.view.SubMenu;

import androidx.core.internal.view.SupportMenu;

/**
 * SubMenu that also carries the SupportMenu contract.
 */
public interface ExtendedSubMenu extends SupportMenu, SubMenu {
}
