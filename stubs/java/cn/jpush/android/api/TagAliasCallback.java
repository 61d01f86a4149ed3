// Stand-in for the JPush SDK: the callback that hears whether tags and an alias were accepted.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int responseCode, String alias, Set<String> tags);
}
