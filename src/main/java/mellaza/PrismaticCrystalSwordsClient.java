/*
 * Client-side initializer, limited to the client environment, whose startup hook does nothing.
 */
package mellaza;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PrismaticCrystalSwordsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
