// Stands in for the JPush client's TagAliasCallback: told the outcome of setting an alias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	void gotResult(int responseCode, String alias, Set<String> tags);
}
