/*
 * Callback that takes a language id and its name, in that order.
 */
package com.allebex.worldtour.itemclicklistener;

public interface LanguageClickListener {
    void LanguageClicked(String language_id,String language_name);

}
