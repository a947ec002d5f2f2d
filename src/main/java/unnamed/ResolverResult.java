package unnamed;

import java.util.List;

/**
 * The upload regions a Transport found for a token.
 */
public class ResolverResult {
    public final List<ResolverConfig> configs;

    public ResolverResult(List<ResolverConfig> configs) {
        this.configs = configs;
    }
}
