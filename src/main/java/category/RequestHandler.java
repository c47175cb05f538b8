/*
 * Single-method contract for handing a DiamondNote to whatever processes it.
 */
package category;

import com.zenvozo.diamonds.api.network.request.DiamondNote;

public interface RequestHandler {
    void handleRequest(DiamondNote diamondNote);
}
