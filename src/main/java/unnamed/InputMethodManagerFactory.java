/*
 * Looks up the input method system service through the app held in AppModule and supplies it as an
 * InputMethodManager.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InputMethodManagerFactory implements Factory<InputMethodManager> {
  private final AppModule module;

  private InputMethodManagerFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public InputMethodManager get() {  
    // "input_method" is the value of Context.INPUT_METHOD_SERVICE; a null lookup throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        (InputMethodManager) module.app.getSystemService("input_method"), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InputMethodManager> create(AppModule module) {  
    return new InputMethodManagerFactory(module);
  }
}
