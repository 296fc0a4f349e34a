/*
 * Empty Dagger module whose instance several factories here take as their module.
 */
package unnamed;

import dagger.Module;

@Module
public final class DaoModule
{
}
