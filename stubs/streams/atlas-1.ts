sample stream atlas-1
