package app.barcode;

/**
 * A count paired with an array of bytes.
 */
public final class ByteBlock {

  /**
   * Kept separately from bytes.length; nothing here checks that the two agree.
   */
  public final int length;
  public final byte[] bytes;

  public ByteBlock(int length, byte[] bytes) {
    this.length = length;
    this.bytes = bytes;
  }
}
