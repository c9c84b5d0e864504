/*
 * Marker type for analytics events; adds nothing beyond IHxObject.
 */
package shared.project.analytics.events.common;

import haxe.lang.IHxObject;

public interface DtdAnalyticsBaseEvent extends IHxObject {
}
