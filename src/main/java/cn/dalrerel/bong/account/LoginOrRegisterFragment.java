/*
 * Plays a looping background video in a TextureView behind the login and register buttons.
 * onActivityCreated builds a MediaPlayer on a resource URI and prepares it. It then attaches a
 * Surface at once, or later when the TextureView reports one. Playback waits for three flags,
 * dataSourceSet, prepared and surfaceReady, so whichever of the prepare and surface callbacks
 * arrives last triggers play. The size-change listener scales the view's transform to crop the
 * video. onPause and onResume pause and restart playback, and onDestroyView stops and releases the
 * player and the Surface.
 */
package cn.dalrerel.bong.account;

import android.databinding.DataBindingUtil;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.account.login.LoginFragment;
import cn.dalrerel.bong.account.register.RegisterPhoneFragment;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import java.io.IOException;

import unnamed.FragmentUtils;
import unnamed.LoginRegisterFragmentBinding;

public class LoginOrRegisterFragment extends BaseFragment implements TextureView.SurfaceTextureListener {

  TextureView textureView;
  MediaPlayer mediaPlayer;
  /**
   * Last video size reported by the size-change listener. Used in the crop computation.
   */
  float videoWidth;
  float videoHeight;
  /**
   * Set once a Surface is attached to the player.
   */
  boolean surfaceReady;
  /**
   * Set by the prepared listener.
   */
  boolean prepared;
  private boolean dataSourceSet;

  /**
   * Wraps the TextureView's SurfaceTexture. It is released when replaced and in onDestroyView.
   */
  private Surface surface;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    final LoginRegisterFragmentBinding binding = DataBindingUtil.inflate(inflater, 2130968785, container, false);
    // Gives the layout this fragment, whose onClickLogin and onClickRegister take a View as click
    // handlers.
    binding.setFragment(this);
    return binding.getRoot();

  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    textureView = (TextureView) view.findViewById(R.id.texture_view);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // 视频
    final Uri uri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/2131165188");
    mediaPlayer = new MediaPlayer();
    try {
      mediaPlayer.setDataSource(getActivity(), uri);
      // Only set when setDataSource succeeds. Otherwise play never starts the player.
      dataSourceSet = true;
    } catch (IOException e) {
      Log.e("LoginOrRegisterFragment", "onActivityCreated: ", e);
    }
    mediaPlayer.setLooping(true);
    try {
      mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
          new StringBuilder("onVideoSizeChanged() called with: mp = [").append(mp).append("], width = [").append(width)
              .append("], height = [").append(height).append("]");
          videoWidth = width;
          videoHeight = height;

          // Scale the video to fill the view, cropping from the center
          float scaleX = 1f, scaleY = 1f;
          float viewWidth = textureView.getWidth();
          float viewHeight = textureView.getHeight();
          // For example, a 1920x1080 video in a 1080x1920 view matches neither of the first two
          // cases. viewHeight 1920 exceeds videoHeight 1080, so scaleX = (1920/1080)/(1080/1920) ≈
          // 3.16 and scaleY stays 1.
          if (videoWidth > viewWidth && videoHeight > viewHeight) {
            scaleX = videoWidth / viewWidth;
            scaleY = videoHeight / viewHeight;
          } else if (videoWidth < viewWidth && videoHeight < viewHeight) {
            scaleY = viewWidth / videoWidth;
            scaleX = viewHeight / videoHeight;
          } else if (viewWidth > videoWidth) {
            scaleY = (viewWidth / videoWidth) / (viewHeight / videoHeight);
          } else if (viewHeight > videoHeight) {
            scaleX = (viewHeight / videoHeight) / (viewWidth / videoWidth);
          }
          // Calculate pivot points, in our case crop from center
          int pivotPointX = (int) (viewWidth / 2);
          int pivotPointY = (int) (viewHeight / 2);

          Matrix matrix = new Matrix();
          matrix.setScale(scaleX, scaleY, pivotPointX, pivotPointY);

          textureView.setTransform(matrix);
        }
      });
      mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public final void onPrepared(MediaPlayer mediaPlayer) {
          new StringBuilder("onPrepared() called with: mediaPlayer = [").append(mediaPlayer).append("]");
          prepared = true;
          if (surfaceReady) {
            play();
          }
          // Clears the listener after its first call, making it one-shot.
          LoginOrRegisterFragment.this.mediaPlayer.setOnPreparedListener(null);
        }
      });
      // prepare() blocks the calling thread. On failure the error is logged and prepared stays
      // false, so play never starts.
      mediaPlayer.prepare();
    } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
      Log.e("LoginOrRegisterFragment", "prepare: ", e);
    }
    // If the texture already exists the listener would not be called, so the available path is run
    // directly.
    if (textureView.isAvailable()) {
      onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
    } else {
      textureView.setSurfaceTextureListener(this);
    }
  }


  public void onClickLogin(View view) {
    LoginFragment fragment = new LoginFragment();
    // Adds a back stack entry named "login", so Back returns to this screen.
    getFragmentManager().beginTransaction().setCustomAnimations(2131034132,
        2131034133, 2131034140, 2131034141).replace(R.id.container_fragment, fragment).addToBackStack("login").commit();
  }

  public void onClickRegister(View view){
    FragmentUtils.replaceFragment(getFragmentManager(),RegisterPhoneFragment.newInstance());
  }

  @Override
  public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
    new StringBuilder("onSurfaceTextureAvailable() called with: surfaceTexture = [").append(surface)
        .append("], width = [").append(width).append("], height = [").append(height).append("]");
    if (this.surface != null) {
      // Releases the Surface from an earlier texture before wrapping the new one.
      this.surface.release();
    }
    this.surface = new Surface(surface);
    mediaPlayer.setSurface(this.surface);
    surfaceReady = true;
    // If prepare has not finished yet, the prepared listener calls play later instead.
    if (dataSourceSet && prepared) {
      play();
    }
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    // True means TextureView releases the SurfaceTexture. The Surface wrapping it is
    // released in onDestroyView.
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {

  }

  public void play() {
    // Starts only when the data source, preparation and surface are all ready. Otherwise it does
    // nothing.
    if (dataSourceSet && prepared && surfaceReady) {
      mediaPlayer.start();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mediaPlayer != null) {
      // Pauses only when playing.
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.pause();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mediaPlayer != null) {
      // On the first resume the player may not be ready yet, in which case play does nothing and
      // the later callbacks start it.
      if (!mediaPlayer.isPlaying()) {
        play();
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mediaPlayer != null) {
      // Stops and releases the player.
      mediaPlayer.stop();
      mediaPlayer.release();
    }
    if (surface != null) {
      // Releases this fragment's Surface, which the TextureView does not own.
      surface.release();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

}
