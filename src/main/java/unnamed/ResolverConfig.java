package unnamed;

import java.util.List;

/**
 * One upload region: its id (title) and its hosts, the primary ones and the secondary ones used
 * when a request asks for them.
 */
public class ResolverConfig {
    public String title;
    public List<String> primaryHosts;
    public List<String> secondaryHosts;

    public ResolverConfig(String title, List<String> primaryHosts, List<String> secondaryHosts) {
        this.title = title;
        this.primaryHosts = primaryHosts;
        this.secondaryHosts = secondaryHosts;
    }

    public String getId() {
        return title;
    }

    public String getCurrentItem() {
        return title;
    }
}
