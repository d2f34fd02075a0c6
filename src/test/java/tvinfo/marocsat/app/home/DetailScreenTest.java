/*
 * Opens DetailActivity the way the app does, by tapping a row of the loaded main list and starting
 * the intent that MainActivity fired. It checks the stored title, description and URL count, and
 * that the play button reuses the toolbar colour. The play button's visibility and its toast
 * depend on the default locale. A tap on play must start VideoPlayerActivity for the same stream
 * name.
 */
package tvinfo.marocsat.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.yaya.tvmarooc.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import tvinfo.marocsat.app.AppRunner;
import tvinfo.marocsat.app.a.StreamDao;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest extends AppRunner {

    /**
     * Captured when the test instance is made, before any test changes it; restoreLocale puts it
     * back after every test because the setting is JVM-wide.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    /** Opens the detail screen as a tap on the main list's given row does. */
    private DetailActivity openFromList(int position) throws Exception {
        MainActivity main = launchAndLoad();
        // The row view is passed as null, so these tests rely on the click listener working from
        // the position alone.
        main.streamsList.performItemClick(null, position, 0);
        // The intent MainActivity started carries stream_name, and building the detail screen from
        // it follows the real navigation.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private String text(DetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStreamsTitleDescriptionAndCount() throws Exception {
        DetailActivity detail = openFromList(0);

        assertEquals("Atlas News", text(detail, R.id.title_text));
        assertEquals("News around the clock.", text(detail, R.id.description_text));
        // Atlas News has two URLs in the sample playlist (atlas-1.ts and atlas-2.ts), hence '2
        // Streams'.
        assertEquals("2 Streams", text(detail, R.id.no_streams));
        int color = ((ColorDrawable) detail.findViewById(R.id.toolbar).getBackground()).getColor();
        // The button's tint must equal the toolbar's background colour, whatever that colour is.
        assertEquals(color,
                detail.findViewById(R.id.fab).getBackgroundTintList().getDefaultColor());
        // With the default locale untouched the play button stays hidden and no toast is shown.
        assertEquals(View.GONE, detail.findViewById(R.id.fab).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void streamWithoutInfoOpensWithNoDescription() {
        // Inserted directly, with null info and no URLs, and opened from a hand-built intent
        // rather than through the list.
        new StreamDao(RuntimeEnvironment.getApplication()).insertStream("Quiet", "1", "", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("stream_name", "Quiet");

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();

        assertEquals("Quiet", text(detail, R.id.title_text));
        // Null info shows as an empty description, not as the text 'null'.
        assertEquals("", text(detail, R.id.description_text));
    }

    @Test
    public void playButtonShowsWithToastInItFrEsDePtOnly() throws Exception {
        // In each of these languages row 1 (Medina Sport) shows the play button and its hint
        // toast, and its description is the fixed SalamuAleykom text.
        for (String language : new String[]{"it", "fr", "es", "de", "pt"}) {
            Locale.setDefault(new Locale(language));
            DetailActivity detail = openFromList(1);
            assertEquals(language, View.VISIBLE, detail.findViewById(R.id.fab).getVisibility());
            assertEquals("Click on Play Button to start channel", ShadowToast.getTextOfLatestToast());
            assertTrue(text(detail, R.id.description_text).startsWith("SalamuAleykom"));
        }
        // Polish is not among the five, so the button stays hidden.
        Locale.setDefault(new Locale("pl"));
        assertEquals(View.GONE, openFromList(1).findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void playOpensThePlayerForTheSameStream() throws Exception {
        // Row 2 is Sahara Movies; pressing play must start VideoPlayerActivity and pass the same
        // stream_name on.
        DetailActivity detail = openFromList(2);

        detail.findViewById(R.id.fab).performClick();

        Intent player = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Sahara Movies", player.getStringExtra("stream_name"));
    }
}
