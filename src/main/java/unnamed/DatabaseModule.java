/*
 * Empty Dagger module type that the database factories receive when created.
 */
package unnamed;

@dagger.Module
public final class DatabaseModule {

}
