/*
 * Replays MessageViewKt.renderMessageRow with the message-row arguments captured at construction,
 * taking the composer from invoke's first argument. Both type branches do the same thing, so type
 * only tells instances apart and does not change behaviour. invoke's second argument is never
 * read, and each call returns Unit.
 */
package app.chat.ui;

import kotlin.Unit;

public final class ChatInputLambda implements M5.e_2 {
	public final int type;
	public final UiMessage message;
	public final boolean isMine;
	public final float loadedBitmap;
	public final boolean displayName;
	public final boolean bytes;
	public final PeerChatParams reactionDetails;
	public final boolean timestampText;
	public final boolean sender;
	public final boolean editText;
	public final int flags;

	public ChatInputLambda(
			UiMessage message,
			boolean isMine,
			float loadedBitmap,
			boolean displayName,
			boolean bytes,
			PeerChatParams reactionDetails,
			boolean timestampText,
			boolean sender,
			boolean editText,
			int flags,
			int type
            		) {
		this.type = type;
		this.message = message;
		this.isMine = isMine;
		this.loadedBitmap = loadedBitmap;
		this.displayName = displayName;
		this.bytes = bytes;
		this.reactionDetails = reactionDetails;
		this.timestampText = timestampText;
		this.sender = sender;
		this.editText = editText;

		this.flags = flags;
		}

		@Override
		public final Object invoke(final Object o, final Object o2) {
			switch (this.type) {
				case 0: {
					N.p_2 composer = (N.p_2)o;
					// The stored flags have their lowest bit set before going through N.d_2.c0.
					// For example, flags 6 becomes 7, and flags 7 stays 7.
					int changed = N.d_2.c0(this.flags | 0x1);
					MessageViewKt.renderMessageRow(this.message, this.isMine, this.loadedBitmap, this.displayName, this.bytes,
					this.reactionDetails, this.timestampText, this.sender, this.editText, composer, changed);
					return Unit.INSTANCE;
				}
				default: {
					N.p_2 composer = (N.p_2)o;
					int changed = N.d_2.c0(this.flags | 0x1);
					MessageViewKt.renderMessageRow(this.message, this.isMine, this.loadedBitmap, this.displayName, this.bytes,
					this.reactionDetails, this.timestampText, this.sender, this.editText, composer, changed);
					return Unit.INSTANCE;
				}
			}
		}
	}
