package upload

/** The avatar transcode's request (saveAvatar hands it to VideoTranscoder): the video editor's edit. */
typealias ProgressListener = app.media.actions.VideoEdit
