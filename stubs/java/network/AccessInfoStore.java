// Stand-in for the Sina Weibo SDK's account store and network check, under the second relocated
// name the code uses.
package network;

public class AccessInfoStore extends sina.AccessInfoStore {
}
