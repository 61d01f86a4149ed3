/*
 * Holds one fixed side menu row: an icon resource, a title, a badge count and a flag for the extra
 * toast icon. It also holds a target that open() turns into either an activity start or a
 * MenuAction run.
 */
package com.ct.client.sidemenu;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;

import com.ct.client.shortcut.MenuAction;

public class MenuItem
{
  public int iconRes;
  public SpannableString title;
  public Object target;
  public int badgeCount;
  public boolean toastVisible;

  public MenuItem(int iconRes, String title, Object target)
  {
    this(iconRes, title, target, false);
  }

  public MenuItem(int iconRes, String title, Object target, boolean toastVisible)
  {
    this.iconRes = iconRes;
    this.title = new SpannableString(title);
    this.target = target;
    this.toastVisible = toastVisible;
    // The badge starts at 0, which the adapter renders as hidden.
    this.badgeCount = 0;
  }

  // the target is either an activity class or an action to run
  @SuppressWarnings("rawtypes")
  public void open(Context context)
  {
    // A null target, or one that is neither a Class nor a MenuAction, makes the click do nothing.
    if (this.target != null)
    {
      if ((this.target instanceof Class)) {
        context.startActivity(new Intent(context, (Class)this.target));
      } else if ((this.target instanceof MenuAction)) {
        ((MenuAction)this.target).run(context);
      }
    }
  }
}
