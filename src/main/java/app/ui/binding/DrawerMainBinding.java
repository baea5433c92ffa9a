/*
 * Gives typed access to the views of a layout whose root is a DrawerLayout: app bar, collapsing
 * and plain toolbars, a bottom app bar, three text views, two buttons, a ViewFlipper, a
 * NavigationView and a KonfettiView. inflate creates the tree and passes it to bind. bind resolves
 * each child by id in a fixed order and throws on the first one missing. The root is stored twice,
 * as rootView and as the public drawerLayout field, so both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

public final class DrawerMainBinding {
   /**
    * Private root; getRootView and getRoot return it, and it is the same instance as drawerLayout.
    */
   @NonNull
   private final DrawerLayout rootView;

   @NonNull
   public final AppBarLayout appBarLayout;

   @NonNull
   public final BottomAppBar bottomBar;

   @NonNull
   public final MaterialButton actionButton;

   @NonNull
   public final KonfettiView confettiView;

   /**
    * Filled by bind with the root itself rather than a found child, so it equals what getRoot
    * returns.
    */
   @NonNull
   public final DrawerLayout drawerLayout;

   @NonNull
   public final MaterialTextView titleText;

   @NonNull
   public final Toolbar toolbar;

   @NonNull
   public final CollapsingToolbarLayout collapsingToolbar;

   @NonNull
   public final MaterialTextView subtitleText;

   @NonNull
   public final MaterialTextView captionText;

   @NonNull
   public final ViewFlipper viewFlipper;

   @NonNull
   public final NavigationView navigationView;

   @NonNull
   public final MaterialButton secondaryButton;

   /**
    * Receives the root twice, once as rootView and once as drawerLayout; bind passes the same cast
    * object for both.
    */
   private DrawerMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBarLayout,
        @NonNull BottomAppBar bottomBar, @NonNull MaterialButton actionButton,
        @NonNull KonfettiView confettiView, @NonNull DrawerLayout drawerLayout,
        @NonNull MaterialTextView titleText, @NonNull Toolbar toolbar,
        @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MaterialTextView subtitleText,
        @NonNull MaterialTextView captionText, @NonNull ViewFlipper viewFlipper,
        @NonNull NavigationView navigationView, @NonNull MaterialButton secondaryButton) {
      this.rootView = rootView;
      this.appBarLayout = appBarLayout;
      this.bottomBar = bottomBar;
      this.actionButton = actionButton;
      this.confettiView = confettiView;
      this.drawerLayout = drawerLayout;
      this.titleText = titleText;
      this.toolbar = toolbar;
      this.collapsingToolbar = collapsingToolbar;
      this.subtitleText = subtitleText;
      this.captionText = captionText;
      this.viewFlipper = viewFlipper;
      this.navigationView = navigationView;
      this.secondaryButton = secondaryButton;
   }

   @NonNull
   public DrawerLayout getRootView() {
      return rootView;
   }

   @NonNull
   public DrawerLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
      // Calls the three-argument form with a null parent and false, the one combination that never
      // dereferences the parent.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating against the parent without attaching gives the root layout params suited to the
      // parent. A true attachToParent with a null parent fails on addView.
      View root = inflater.inflate(LayoutRes.drawerMain, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static DrawerMainBinding bind(@NonNull View rootView) {
      // Stops at the first missing child and reports its id.
      int id;
      missingId: {
        // Lookups follow this order, not the field or constructor order. Since the block exits on
        // the first null, a layout missing several views reports only the earliest one in this
        // sequence.
        id = ResourceIds.drawerBottomBar;
        BottomAppBar bottomBar = ViewBindings.findChildViewById(rootView, id);
        if (bottomBar == null) {
          break missingId;
        }

        id = ResourceIds.drawerActionButton;
        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
          break missingId;
        }

        id = ResourceIds.drawerTitleText;
        MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = ResourceIds.drawerSubtitleText;
        MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        id = ResourceIds.drawerCaptionText;
        MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
        if (captionText == null) {
          break missingId;
        }

        id = ResourceIds.drawerViewFlipper;
        ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
        if (viewFlipper == null) {
          break missingId;
        }

        id = ResourceIds.drawerSecondaryButton;
        MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
        if (secondaryButton == null) {
          break missingId;
        }

        id = ResourceIds.drawerNavigationView;
        NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
        if (navigationView == null) {
          break missingId;
        }

        // Example: if the KonfettiView is missing, the break leaves id as drawerConfettiView. The
        // app bar, collapsing toolbar and toolbar are never searched, and the message names
        // drawerConfettiView's resource.
        id = ResourceIds.drawerConfettiView;
        KonfettiView confettiView = ViewBindings.findChildViewById(rootView, id);
        if (confettiView == null) {
          break missingId;
        }

        id = ResourceIds.drawerAppBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
          break missingId;
        }

        id = ResourceIds.drawerCollapsingToolbar;
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
        if (collapsingToolbar == null) {
          break missingId;
        }

        // The root is cast here, before the toolbar lookup, so a root that is not a DrawerLayout
        // throws ClassCastException even when the toolbar is also missing.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;

        // Looked up last, so a missing toolbar is reported only after all other lookups and the
        // root cast have succeeded.
        id = ResourceIds.drawerToolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        // The root is cast a second time for rootView; this cannot fail, because the same cast
        // already succeeded above.
        return new DrawerMainBinding((DrawerLayout) rootView, appBarLayout, bottomBar, actionButton,
            confettiView, drawerLayout, titleText, toolbar, collapsingToolbar, subtitleText,
            captionText, viewFlipper, navigationView, secondaryButton);
      }
      // Reached only by a break, so id is always a child id and never the root's.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
