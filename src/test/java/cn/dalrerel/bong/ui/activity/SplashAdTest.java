package cn.dalrerel.bong.ui.activity;

import static org.junit.Assert.assertTrue;


import cn.dalrerel.bong.BandSession;
import cn.dalrerel.bong.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BongServer;

/** The splash ad that the server offers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashAdTest {
    private static final BongServer server = BandSession.startServer();

    /**
     * The splash asks for the picture of the ad the server offers. (Fresco can't decode it on this
     * host, which has no native memory chunks, so the ad layer and its tap aren't reached here.)
     */
    @Test
    public void splashLoadsTheOfferedAd() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(30, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        server.offerAd("1", server.url() + "/spring", png.toByteArray());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        SimpleDraweeView ad = (SimpleDraweeView) welcome.findViewById(R.id.welcome_splash_image);
        cn.dalrerel.bong.BandSession.waitUntil(() -> ad.getController().toString().contains("isRequestSubmitted=true"), Duration.ofMillis(100));
        assertTrue(String.valueOf(ad.getController()), ad.getController().toString().contains("isRequestSubmitted=true"));
        assertTrue(ad.getController().toString().contains("uri=" + server.url() + "/files/ad-1.png"));
    }
}
