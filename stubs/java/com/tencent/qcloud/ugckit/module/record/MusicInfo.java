// Stand-in for UGCKit's MusicInfo (com.tencent.qcloud.ugckit.module.record): background music of a
// recording. The app only names it in IVideoRecordKit.setRecordMusicInfo and reads nothing from it.
package com.tencent.qcloud.ugckit.module.record;

public class MusicInfo {
}
