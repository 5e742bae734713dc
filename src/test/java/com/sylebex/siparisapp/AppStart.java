package com.sylebex.siparisapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylebex.siparisapp.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.stream.IntStream;

/**
 * The start (README: mvn test -Dtest=AppStart). It does the host's part and no more: the backend
 * stand-in is started and the app's own settings point at it (AppTestBase), LaunchActivity is
 * launched as a launcher would, the intent it starts is followed into MainActivity, and once the
 * home page shows its categories, products and slide images, what the screen shows is printed and saved as
 * target/app-start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = launchToMain();
        androidx.recyclerview.widget.RecyclerView categories = main.findViewById(R.id.categoriesRecyclerView);
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 1);
        // The slide images arrive after the lists: wait (bounded) until every slide has its image.
        ViewGroup slider = main.findViewById(R.id.image_slider);
        waitUntil(() -> slider.getChildCount() > 0 && IntStream.range(0, slider.getChildCount())
                .allMatch(i -> ((ImageView) slider.getChildAt(i)).getDrawable() != null));

        View screen = main.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        print(screen, shown);
        System.out.println("== The app's screen (stand-in at " + server.apiBase() + ") ==\n" + shown);

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view, StringBuilder shown) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
