// Stand-in: OfflinePayActivity only declares a field of this type and never uses a member of it.
package net.wellarex.app.network;

public class OfflinePayApi {
}
