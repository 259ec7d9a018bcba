package unnamed;

import android.view.SubMenu;

/**
 * SubMenu that also carries the SupportMenu contract.
 */
public interface ExtendedSubMenu extends SupportMenu, SubMenu {
}
