/*
 * Checks that the generated resources and view binding fit together. It inflates
 * CardAnimationsBinding under the app theme, reaches a view both through the binding field and
 * through its ResourceIds constant, and reads a string through StringRes.
 */
package com.selrodor.ammancalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.ui.binding.CardAnimationsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resource step and the class path: a first-commit binding inflates and finds its views. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void bindingInflatesWithTheCodesOwnIds() {
        // Wrapping the application in the app theme gives the inflater the themed attributes the
        // layout's widgets resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.selrodor.ammancalendar.R.style.AppTheme);
        CardAnimationsBinding binding = CardAnimationsBinding.inflate(LayoutInflater.from(context));
        assertNotNull(binding.titleText);
        assertNotNull(binding.getRoot().findViewById(ResourceIds.countdownTitle));
        // Pins the database name's string value, so a changed resource value fails here.
        assertEquals("calendar.db", context.getString(StringRes.databaseName));
    }
}
